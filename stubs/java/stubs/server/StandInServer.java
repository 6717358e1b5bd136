package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.server.ReplyShapes.Action;
import stubs.server.ReplyShapes.Outcome;

/**
 * Stands in for the app's backend (not to be had here): one generic in-memory store behind the
 * three service paths /dms/ (Gson default naming), /examws/ and /pharmaws/ (Gson
 * UPPER_CAMEL_CASE), on 127.0.0.1 and a free port. Point ApiFactory's base-URL setting at
 * {@link #getBaseUrl()}.
 *
 * <p>Records are kept under their Java field names ("canonical" form: for the UPPER_CAMEL_CASE
 * services the first letter of each key is lowered on the way in and raised on the way out).
 * A request path (after the service, less a leading "api/vN/") is read as RESOURCE/VERB[/...]
 * [/ID], the verb being the first segment after the first that is one of these:
 * <ul>
 * <li>list, list*, search*, *List: search. The criteria (the posted object plus the query
 * parameters) narrow the resource's records (rules on Store.matches and Store.find: "xxxRequired"
 * true keeps those holding an xxx) and pageNumber (from 0) and recordsPerPage page them.
 * <li>add*, save*, create*, manage*, edit*, update*, submit*, reOrder*, request*, comment*,
 * upload*: store the posted object (or each of a posted array; a non-JSON upload as
 * {contentType, size}) under the resource; a known id merges, else it is added with the next id.
 * A comment* object that names a stored xxx record by "xxxId" goes instead, with the next id of
 * that list, into that record's list whose items carry xxxId, as xxx's details reply declares it
 * (training/comment into the training's activityList; else "commentList"), and so comes back
 * with the record's details.
 * <li>*approve*, reject*, cancel*, close*, refund*, delete*: status change of the records named
 * by the path id, the posted "id" and any posted "ids"/"xxxIds"/"xxxIdList" (with none of these, the
 * records the posted object matches as criteria, e.g. a month's plan by month and year): the posted plain
 * fields are copied onto them, then approve sets isApproved (the posted isApproved, else true)
 * and status APPROVED or REJECTED; reject/disapprove isApproved false and REJECTED; a decision
 * (approve, reject) also sets approvedAt, the time of the request as yyyy-MM-ddTHH:mm:ss, and
 * approvedBy, the stored user record of the signed-in user; cancel
 * CANCELLED; close CLOSED; refund REFUNDED; delete DELETED; the new status also goes to the
 * record's own text fields named xxxStatus (e.g. deliveryStatus). A status change under
 * RESOURCE/SUB (veldeTro/allocation/approve) acts on RESOURCE's records while RESOURCE/SUB holds none.
 * <li>preview: the posted object comes back as the object, nothing is stored; it is completed
 * to the reply type as a pricing service would: an object field "xxx" it names by "xxxId" is the
 * stored xxx record (else {id}); a number it lacks is priced from the stored records its lines
 * name (a line's unitPrice is the named record's "*price*" field, its total, price and amounts
 * the quantity times that; the object's total, amounts and payable the sums over its lines),
 * else 0.
 * </ul>
 * Without such a verb, GET RESOURCE/ID returns that record; anything else is a query
 * (counts, summaries, self, hasUpdate, ...) over the records of the first segment, where dcr
 * also reads doctorVisit, rx prescription and order primaryOrder and secondaryOrder; a query's
 * object is the signed-in user for "user", else the record written last. A query path whose
 * whole name holds records of its own (report rows seeded as "doctorVisit/summaryByDoctor")
 * reads those instead; any other query path ending in "...ByXxx" whose reply holds a list of rows
 * naming "xxx" or "xxxId" groups the matching records (or, for a record without xxx, the items of
 * its lists) by xxx: one row per xxx, its numbers by the summary rule below over its group (so
 * order/summaryByChemist sums each chemist's order amounts and order/summaryByProduct each
 * product's ordered quantities).
 *
 * <p>Replies are {status: 200, message, data} ("Status", "Message", "Data" on the UPPER_CAMEL_CASE
 * services; envelope status 404, HTTP 200, for a details request of an unknown id; HTTP and
 * envelope 401 for a sign-in without user name or password). The data block takes the type
 * that the app's Retrofit interfaces (app.api, api) declare for the path (Call&lt;XxxResponse&gt;,
 * its field "data"; every envelope also carries "timestamp", the server's local time as
 * yyyy-MM-ddTHH:mm:ss, for the replies that read the server's clock; a reply class with a
 * status but no data field gets the block's fields on the envelope itself), filled field by field:
 * page fields (content, last, first, empty, totalElements, totalPages, pageNumber, number, size,
 * recordsPerPage, numberOfElements) from the page where the type holds a list; "id" the stored,
 * changed or asked-for id; "success" true; a list of numbers the ids stored or changed; a list
 * of objects the page; for details, stores and status changes the object goes in the object field
 * named like the resource (else typed like it, else the first) and other fields take the object's
 * field of the same name; a class of only numbers and booleans (a count DTO) is filled by the same
 * rules; a class without fields is an empty object; a search whose reply holds no list puts the
 * first matching record in that object field (zaltaRo/listV2's zaltaRoInfo); a boolean is "any
 * matching record"; a number follows the summary rule: the sum of the
 * matching records' number field of that name (for a name with "amount", else of their first
 * "*amount*" field) where any has one, else for "xxxCount" the number of distinct "xxxId" (or
 * "xxx"."id") values, else the number of matching records. So dcr/.../dcrCount counts the stored
 * doctorVisit records and doctorCount their distinct doctors; order/.../countAndAmount counts the
 * primary and secondary orders and sums their amounts; noticeBoard/hasUpdate is true once a notice
 * is stored. Where no type is declared the data is a page (content, last, totalElements,
 * totalPages, pageNumber), {resourceName: object} for details, or {id, success: true}.
 *
 * <p>Sign-in: POST SERVICE/auth/login with {"userName": ..., "password": ...} (JSON or form;
 * "UserName"/"Password" on pharmaws) answers any non-empty pair with data {accessToken,
 * refreshToken, tokenType: "bearer", expiresIn: 86400, user}, the user being the stored "user"
 * record of that userName, else a new one {id, userName, name}. Tokens are never checked.
 *
 * <p>Seed file: a JSON object, resource name → array of records under their Java field names,
 * e.g. {"chemist": [{"id": 1, "name": "City Pharmacy", "marketId": 3}], "user": [...]}. A field
 * seeded as null stays null in replies (an undecided order's "approved"), where a missing one
 * would take the rules above.
 */
public final class StandInServer {

    /** The services and whether each uses Gson's UPPER_CAMEL_CASE naming. */
    private static final Map<String, Boolean> SERVICES = Map.of("dms", false, "examws", true, "pharmaws", true);

    /** Query resources that read other resources' records. */
    private static final Map<String, List<String>> ALIASES = Map.of(
            "dcr", List.of("doctorVisit"),
            "rx", List.of("prescription"),
            "order", List.of("primaryOrder", "secondaryOrder"));

    private final Store store = new Store();
    private final ReplyShapes shapes = new ReplyShapes(StandInServer.class.getClassLoader());
    private final List<ReceivedRequest> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private volatile Long signedInUserId;

    /** Starts with an empty store. */
    public StandInServer start() throws IOException {
        return start(null);
    }

    /** Starts with the records of the seed file (see the class comment), or empty when null. */
    public StandInServer start(Path seedJson) throws IOException {
        if (seedJson != null) {
            store.seed(JsonParser.parseString(Files.readString(seedJson)).getAsJsonObject());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        for (String service : SERVICES.keySet()) {
            server.createContext("/" + service + "/", exchange -> handle(exchange, service));
        }
        server.createContext("/", exchange -> send(exchange, 404, envelope(404, "No such service", JsonNull.INSTANCE)));
        server.start();
        return this;
    }

    /** "http://127.0.0.1:PORT/", the base URL the three service paths hang under. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** The requests received so far, oldest first. */
    public List<ReceivedRequest> getRequests() {
        return List.copyOf(requests);
    }

    /** Copies of the stored records of a resource (e.g. "chemist"), under their Java field names. */
    public List<JsonObject> getObjects(String resource) {
        return store.find(List.of(resource), new JsonObject());
    }

    /** A copy of one stored record, or null. */
    public JsonObject getObject(String resource, long id) {
        return store.get(resource, id);
    }

    private void handle(HttpExchange exchange, String service) throws IOException {
        boolean upperCamel = SERVICES.get(service);
        String method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] raw = exchange.getRequestBody().readAllBytes();
        String body = new String(raw, StandardCharsets.UTF_8);
        requests.add(new ReceivedRequest(method, path, query, exchange.getRequestHeaders(), body));
        String relative = path.substring(service.length() + 2).replaceAll("/+$", "");
        JsonObject reply;
        try {
            JsonElement posted = parse(body, contentType, upperCamel);
            reply = relative.equals("auth/login")
                    ? login(posted)
                    : answer(method, relative, query, posted, contentType, raw.length, upperCamel);
        } catch (RuntimeException e) {
            reply = envelope(500, e.toString(), JsonNull.INSTANCE);
        }
        int status = reply.get("status").getAsInt();
        send(exchange, status == 404 ? 200 : status, rename(reply, upperCamel, true));
    }

    private JsonObject answer(String method, String path, String query, JsonElement posted,
                              String contentType, int length, boolean upperCamel) {
        List<String> segments = new ArrayList<>(List.of(path.split("/")));
        while (segments.size() > 1 && (segments.get(0).equals("api") || segments.get(0).matches("v\\d+"))) {
            segments.remove(0);
        }
        Long pathId = null;
        if (segments.size() > 1 && segments.get(segments.size() - 1).matches("-?\\d+")) {
            pathId = Long.valueOf(segments.remove(segments.size() - 1));
        }
        Outcome outcome = new Outcome();
        outcome.records = store::get;
        String verb = null;
        for (int i = 1; i < segments.size() && verb == null; i++) {
            outcome.action = classify(segments.get(i));
            if (outcome.action != null) {
                verb = segments.get(i);
                outcome.resource = String.join("/", segments.subList(0, i));
            }
        }
        if (verb == null) {
            outcome.action = segments.size() == 1 && pathId != null ? Action.DETAILS : Action.QUERY;
            outcome.resource = segments.get(0);
            String whole = String.join("/", segments);
            if (outcome.action == Action.QUERY && store.has(whole)) outcome.resource = whole;
        }
        JsonObject body = posted != null && posted.isJsonObject() ? posted.getAsJsonObject() : new JsonObject();
        JsonObject criteria = new JsonObject();
        switch (outcome.action) {
            case STORE:
                List<JsonObject> objects = new ArrayList<>();
                if (posted != null && posted.isJsonArray()) {
                    for (JsonElement item : posted.getAsJsonArray()) {
                        if (item.isJsonObject()) objects.add(item.getAsJsonObject());
                    }
                } else if (posted != null && posted.isJsonObject()) {
                    objects.add(body);
                } else {
                    JsonObject upload = new JsonObject();
                    upload.addProperty("contentType", contentType);
                    upload.addProperty("size", length);
                    objects.add(upload);
                }
                for (JsonObject object : objects) {
                    outcome.object = verb.toLowerCase(Locale.ROOT).startsWith("comment")
                            ? store.addToNamed(object, shapes::listNaming) : null;
                    if (outcome.object == null) outcome.object = store.save(outcome.resource, object);
                    outcome.id = Store.idOf(outcome.object);
                    outcome.ids.add(outcome.id);
                }
                break;
            case STATUS:
                if (outcome.resource.contains("/") && !store.has(outcome.resource)) outcome.resource = segments.get(0);
                outcome.ids.addAll(targets(pathId, body));
                if (outcome.ids.isEmpty() && !body.entrySet().isEmpty()) {
                    for (JsonObject match : store.find(List.of(outcome.resource), body)) outcome.ids.add(Store.idOf(match));
                }
                outcome.id = outcome.ids.isEmpty() ? null : outcome.ids.get(0);
                List<JsonObject> changed = store.change(outcome.resource, outcome.ids, statusChanges(verb, body));
                outcome.object = changed.isEmpty() ? null : changed.get(0);
                break;
            case DETAILS:
                outcome.id = pathId;
                outcome.object = store.get(outcome.resource, pathId);
                break;
            case ECHO:
                outcome.object = body;
                outcome.id = Store.idOf(body);
                break;
            default:
                criteria = criteria(query, body);
                outcome.id = pathId;
                if (outcome.action == Action.QUERY) {
                    outcome.object = pathId != null ? store.get(outcome.resource, pathId)
                            : outcome.resource.equals("user") && signedInUserId != null ? store.get("user", signedInUserId)
                            : store.latest(names(outcome.resource));
                }
        }
        outcome.matching = store.find(names(outcome.resource), criteria);
        Type dataType = shapes.dataType(method, path);
        String last = segments.get(segments.size() - 1);
        if (outcome.action == Action.QUERY && dataType != null && !store.has(String.join("/", segments))
                && last.matches(".*By[A-Z]\\w*")) {
            String by = last.substring(last.lastIndexOf("By") + 2);
            List<JsonObject> rows = shapes.grouped(lowerFirst(by), dataType, outcome, upperCamel);
            if (rows != null) outcome.matching = rows;
        }
        outcome.page = new Store.Page(outcome.matching, criteria);
        JsonElement data = dataType != null ? shapes.build(dataType, outcome, upperCamel) : shapes.conventional(outcome);
        JsonObject reply = outcome.action == Action.DETAILS && outcome.object == null
                ? envelope(404, outcome.resource + " " + pathId + " not found", data)
                : envelope(200, "OK", data);
        Type onEnvelope = shapes.dataOnEnvelope(method, path);
        if (onEnvelope != null) {
            shapes.build(onEnvelope, outcome, upperCamel).getAsJsonObject().entrySet()
                    .forEach(field -> { if (!reply.has(field.getKey())) reply.add(field.getKey(), field.getValue()); });
        }
        return reply;
    }

    /** The action of a path segment, or null when it is no verb (see the class comment). */
    private static Action classify(String segment) {
        String verb = segment.toLowerCase(Locale.ROOT);
        if (verb.startsWith("list") || verb.startsWith("search") || verb.endsWith("list")) return Action.LIST;
        if (verb.contains("approve") || startsWithAny(verb, "reject", "cancel", "close", "refund", "delete")) {
            return Action.STATUS;
        }
        if (startsWithAny(verb, "add", "save", "create", "manage", "edit", "update", "submit", "reorder", "request",
                "comment", "upload")) {
            return Action.STORE;
        }
        return verb.equals("preview") ? Action.ECHO : null;
    }

    private static boolean startsWithAny(String text, String... prefixes) {
        for (String prefix : prefixes) {
            if (text.startsWith(prefix)) return true;
        }
        return false;
    }

    private static List<String> names(String resource) {
        List<String> names = new ArrayList<>();
        names.add(resource);
        names.addAll(ALIASES.getOrDefault(resource, List.of()));
        return names;
    }

    /** The ids a status change is about: path id, posted id, posted ids / xxxIds / xxxIdList. */
    private static List<Long> targets(Long pathId, JsonObject body) {
        List<Long> ids = new ArrayList<>();
        if (pathId != null) ids.add(pathId);
        for (Map.Entry<String, JsonElement> field : body.entrySet()) {
            String key = field.getKey();
            if (key.equals("id") && Store.asLong(field.getValue()) != null) ids.add(Store.asLong(field.getValue()));
            if ((key.equals("ids") || key.endsWith("Ids") || key.endsWith("IdList")) && field.getValue().isJsonArray()) {
                for (JsonElement id : field.getValue().getAsJsonArray()) {
                    if (Store.asLong(id) != null) ids.add(Store.asLong(id));
                }
            }
        }
        return ids;
    }

    private JsonObject statusChanges(String verb, JsonObject body) {
        JsonObject changes = new JsonObject();
        for (Map.Entry<String, JsonElement> field : body.entrySet()) {
            if (field.getValue().isJsonPrimitive() && !field.getKey().equals("id")) changes.add(field.getKey(), field.getValue());
        }
        String name = verb.toLowerCase(Locale.ROOT);
        if (name.contains("approve") || name.startsWith("reject")) {
            boolean approved = !name.startsWith("disapprove") && !name.startsWith("reject")
                    && !isFalse(body.get("isApproved")) && !isFalse(body.get("approved"));
            changes.addProperty("isApproved", approved);
            changes.addProperty("status", approved ? "APPROVED" : "REJECTED");
            changes.addProperty("approvedAt", now());
            changes.add("approvedBy", store.get("user", signedInUserId));
        } else {
            changes.addProperty("status", name.startsWith("cancel") ? "CANCELLED" : name.startsWith("close") ? "CLOSED"
                    : name.startsWith("refund") ? "REFUNDED" : "DELETED");
        }
        return changes;
    }

    private static boolean isFalse(JsonElement value) {
        return value != null && value.isJsonPrimitive() && !value.getAsBoolean();
    }

    /** The posted object plus the query parameters (names with a lowered first letter, values typed). */
    private static JsonObject criteria(String query, JsonObject body) {
        JsonObject criteria = body.deepCopy();
        for (Map.Entry<String, JsonElement> parameter : form(query).entrySet()) {
            criteria.add(lowerFirst(parameter.getKey()), parameter.getValue());
        }
        return criteria;
    }

    private static JsonObject form(String encoded) {
        JsonObject form = new JsonObject();
        if (encoded == null || encoded.isEmpty()) return form;
        for (String pair : encoded.split("&")) {
            String[] parts = pair.split("=", 2);
            String value = parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "";
            String name = URLDecoder.decode(parts[0], StandardCharsets.UTF_8);
            if (value.matches("-?\\d{1,18}")) {
                form.addProperty(name, Long.valueOf(value));
            } else if (value.equals("true") || value.equals("false")) {
                form.addProperty(name, Boolean.valueOf(value));
            } else {
                form.addProperty(name, value);
            }
        }
        return form;
    }

    /** The posted JSON (or form) in canonical naming; null for an empty or non-JSON body. */
    private static JsonElement parse(String body, String contentType, boolean upperCamel) {
        if (body.isBlank() || (contentType != null && contentType.contains("multipart"))) return null;
        if (contentType != null && contentType.contains("x-www-form-urlencoded")) {
            return rename(form(body), upperCamel, false);
        }
        try {
            return rename(JsonParser.parseString(body), upperCamel, false);
        } catch (JsonParseException e) {
            return null;
        }
    }

    private JsonObject login(JsonElement posted) {
        JsonObject body = posted != null && posted.isJsonObject() ? posted.getAsJsonObject() : new JsonObject();
        String userName = text(body.has("userName") ? body.get("userName") : body.get("username"));
        String password = text(body.get("password"));
        if (userName.isEmpty() || password.isEmpty()) {
            return envelope(401, "User name and password are required", JsonNull.INSTANCE);
        }
        JsonObject user = null;
        for (JsonObject stored : store.find(List.of("user"), new JsonObject())) {
            if (user == null && userName.equalsIgnoreCase(text(stored.get("userName")))) user = stored;
        }
        if (user == null) {
            JsonObject fresh = new JsonObject();
            fresh.addProperty("userName", userName);
            fresh.addProperty("name", userName);
            user = store.save("user", fresh);
        }
        signedInUserId = Store.idOf(user);
        JsonObject data = new JsonObject();
        data.addProperty("accessToken", "stand-in-access-" + UUID.randomUUID());
        data.addProperty("refreshToken", "stand-in-refresh-" + UUID.randomUUID());
        data.addProperty("tokenType", "bearer");
        data.addProperty("expiresIn", 86400);
        data.add("user", user);
        return envelope(200, "OK", data);
    }

    private static String text(JsonElement value) {
        return value == null || !value.isJsonPrimitive() ? "" : value.getAsString().trim();
    }

    private static JsonObject envelope(int status, String message, JsonElement data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", status);
        envelope.addProperty("message", message);
        envelope.add("data", data == null ? JsonNull.INSTANCE : data);
        envelope.addProperty("timestamp", now());
        return envelope;
    }

    /** The server's local time as yyyy-MM-ddTHH:mm:ss. */
    private static String now() {
        return LocalDateTime.now().withNano(0).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
    }

    private static void send(HttpExchange exchange, int code, JsonElement reply) throws IOException {
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A field name in canonical form: the first letter lowered for UPPER_CAMEL_CASE services. */
    static String canonical(String name, boolean upperCamel) {
        return upperCamel ? lowerFirst(name) : name;
    }

    /**
     * Renames every object key of a UPPER_CAMEL_CASE service: first letter raised (as Gson's
     * policy does) on the way out, lowered on the way in. Other services' keys stay as they are.
     */
    private static JsonElement rename(JsonElement element, boolean upperCamel, boolean out) {
        if (!upperCamel || element == null) return element;
        if (element.isJsonArray()) {
            JsonArray array = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) array.add(rename(item, true, out));
            return array;
        }
        if (!element.isJsonObject()) return element;
        JsonObject object = new JsonObject();
        for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
            String key = out ? upperFirst(field.getKey()) : lowerFirst(field.getKey());
            object.add(key, rename(field.getValue(), true, out));
        }
        return object;
    }

    private static String upperFirst(String name) {
        return changeFirstLetter(name, true);
    }

    private static String lowerFirst(String name) {
        return changeFirstLetter(name, false);
    }

    private static String changeFirstLetter(String name, boolean upper) {
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (Character.isLetter(c)) {
                char changed = upper ? Character.toUpperCase(c) : Character.toLowerCase(c);
                return name.substring(0, i) + changed + name.substring(i + 1);
            }
        }
        return name;
    }
}
