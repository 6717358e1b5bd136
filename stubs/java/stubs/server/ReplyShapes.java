package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.math.BigDecimal;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Stands in for the backend's reply serializers: finds the reply type that the app's Retrofit
 * interfaces (package app.api) declare for a request (Call&lt;XxxResponse&gt;) and fills the
 * type of its "data" field from what the store did, field by field, so that the JSON keys always
 * match the app's response classes. Without a declared type the conventions in
 * {@link #conventional} apply. Field names are taken in canonical form (see StandInServer).
 */
final class ReplyShapes {

    /** What a request does to the store. */
    enum Action { STORE, STATUS, LIST, DETAILS, ECHO, QUERY }

    /** What the store did for one request: the input of the reply. */
    static final class Outcome {
        Action action;
        String resource;
        /** The stored, changed or asked-for id; null when there is none. */
        Long id;
        /** All ids stored or changed. */
        final List<Long> ids = new ArrayList<>();
        /** The stored, changed or asked-for object; null when there is none. */
        JsonObject object;
        /** The records of the resource, narrowed by the criteria (not paged). */
        List<JsonObject> matching = new ArrayList<>();
        Store.Page page;
        /** The stored record of a resource by id (null when there is none). */
        java.util.function.BiFunction<String, Long, JsonObject> records = (resource, id) -> null;
    }

    private static final String[] API_PACKAGES = {"app.api", "api"};

    private final ClassLoader loader;
    private List<Route> routes;

    ReplyShapes(ClassLoader loader) {
        this.loader = loader;
    }

    /** The type of the "data" field of the reply declared for this request, or null. */
    Type dataType(String method, String path) {
        Route best = route(method, path);
        if (best == null) return null;
        for (Map.Entry<Field, Type> field : fields(best.reply).entrySet()) {
            if (field.getKey().getName().equalsIgnoreCase("data")) return field.getValue();
        }
        return null;
    }

    /**
     * The reply type declared for this request when it is an envelope (it has a "status" field)
     * without a "data" field, so that it holds its object on itself; else null.
     */
    Type dataOnEnvelope(String method, String path) {
        Route best = route(method, path);
        if (best == null) return null;
        boolean status = false;
        for (Field field : fields(best.reply).keySet()) {
            if (field.getName().equalsIgnoreCase("data")) return null;
            status |= field.getName().equalsIgnoreCase("status");
        }
        return status ? best.reply : null;
    }

    private Route route(String method, String path) {
        Route best = null;
        int bestScore = -1;
        String[] segments = path.split("/");
        for (Route route : routes()) {
            int score = route.score(method, segments);
            if (score > bestScore) {
                best = route;
                bestScore = score;
            }
        }
        return best;
    }

    /**
     * The list in which a record of the resource keeps what names it by "resourceId": the list field
     * of the record's class (as its details reply, GET RESOURCE/{id}, declares it) whose items have
     * that field (training's activityList); else "commentList".
     */
    String listNaming(String resource) {
        Type data = dataType("GET", resource + "/0");
        Field main = data == null ? null : mainField(fields(data), resource);
        Map<Field, Type> record = main == null ? Map.of() : fields(fields(data).get(main));
        for (Map.Entry<Field, Type> field : record.entrySet()) {
            if (isCollection(raw(field.getValue())) && fields(elementType(field.getValue())).keySet().stream()
                    .anyMatch(item -> item.getName().equals(resource + "Id"))) return field.getKey().getName();
        }
        return "commentList";
    }

    /** The data block for the declared data type. */
    JsonElement build(Type dataType, Outcome outcome, boolean upperCamel) {
        Class<?> raw = raw(dataType);
        if (isCollection(raw)) return collection(elementType(dataType), outcome);
        if (isBoolean(raw)) return new JsonPrimitive(!outcome.matching.isEmpty());
        if (isNumber(raw)) return number("count", raw, outcome.matching);
        if (raw == Object.class || Map.class.isAssignableFrom(raw) || JsonElement.class.isAssignableFrom(raw)) {
            return conventional(outcome);
        }
        return fill(dataType, outcome, 0, upperCamel);
    }

    /**
     * The data block where no reply type is declared: a page (content, last, totalElements,
     * totalPages, pageNumber) for searches and queries; the object under the resource's last name
     * segment for details ({"chemist": {...}}); id and success for stores and status changes.
     */
    JsonElement conventional(Outcome outcome) {
        JsonObject data = new JsonObject();
        switch (outcome.action) {
            case DETAILS:
            case ECHO:
                String[] names = outcome.resource.split("/");
                data.add(names[names.length - 1], outcome.object);
                return data;
            case STORE:
            case STATUS:
                if (outcome.id != null) data.addProperty("id", outcome.id);
                data.addProperty("success", true);
                return data;
            default:
                return outcome.page.conventional();
        }
    }

    private JsonObject fill(Type type, Outcome outcome, int depth, boolean upperCamel) {
        JsonObject out = new JsonObject();
        Map<Field, Type> fields = fields(type);
        Field main = depth == 0 ? mainField(fields, outcome.resource) : null;
        boolean paged = depth == 0 && fields.values().stream().anyMatch(t -> isCollection(raw(t)));
        for (Map.Entry<Field, Type> field : fields.entrySet()) {
            String name = StandInServer.canonical(field.getKey().getName(), upperCamel);
            JsonElement value = value(name, field.getValue(), field.getKey() == main, paged, outcome, depth, upperCamel);
            if (value != null) out.add(name, value);
        }
        return out;
    }

    /** The value of one field of the data block (the rules are listed on StandInServer). */
    private JsonElement value(String name, Type type, boolean main, boolean paged, Outcome outcome,
                              int depth, boolean upperCamel) {
        Class<?> raw = raw(type);
        boolean aboutObject = outcome.action != Action.LIST && outcome.action != Action.QUERY;
        JsonElement own = depth == 0 && aboutObject && outcome.object != null ? outcome.object.get(name) : null;
        if (paged && outcome.page.fields.containsKey(name)) return outcome.page.fields.get(name).deepCopy();
        if (name.equals("id") && outcome.id != null && depth == 0) return new JsonPrimitive(outcome.id);
        if (name.equals("success") && isBoolean(raw)) return new JsonPrimitive(true);
        if (isCollection(raw)) {
            Class<?> element = raw(elementType(type));
            if (isNumber(element)) return collection(element, outcome);
            if (own != null) return completed(own.deepCopy(), type, outcome, upperCamel, 0);
            return isScalar(element) || aboutObject ? null : collection(element, outcome);
        }
        if (own != null && !main) return completed(own.deepCopy(), type, outcome, upperCamel, 0);
        if (isBoolean(raw)) return new JsonPrimitive(!outcome.matching.isEmpty());
        if (isNumber(raw) && outcome.action == Action.ECHO && outcome.object != null && depth == 0) {
            return priced(name, raw, outcome.object, outcome);
        }
        if (isNumber(raw)) return number(name, raw, outcome.matching);
        if (isScalar(raw)) return null;
        if (isSummary(raw)) return depth < 3 ? fill(type, outcome, depth + 1, upperCamel) : null;
        if (main && outcome.object == null && !paged && outcome.action == Action.LIST && !outcome.matching.isEmpty()) {
            return outcome.matching.get(0).deepCopy();
        }
        if (main && outcome.object != null) return outcome.object.deepCopy();
        // A project class without fields (a block the app only checks for) is an empty object.
        boolean empty = !raw.getName().startsWith("java") && !raw.getName().startsWith("android") && !raw.isInterface() && !raw.isEnum() && fields(type).isEmpty();
        return empty ? new JsonObject() : null;
    }

    /**
     * An echoed (preview) value completed to its declared type, as a service that prices what it
     * is sent: a number field it lacks is priced (see {@link #priced}), and an object field "xxx"
     * it lacks, where it names one by "xxxId", is the stored xxx record (else just {id}). Other
     * replies stay as they are.
     */
    private JsonElement completed(JsonElement value, Type type, Outcome outcome, boolean upperCamel, int depth) {
        if (outcome.action != Action.ECHO || depth > 3) return value;
        if (value.isJsonArray() && isCollection(raw(type))) {
            for (JsonElement element : value.getAsJsonArray()) completed(element, elementType(type), outcome, upperCamel, depth + 1);
            return value;
        }
        if (!value.isJsonObject() || isScalar(raw(type))) return value;
        JsonObject object = value.getAsJsonObject();
        for (Map.Entry<Field, Type> field : fields(type).entrySet()) {
            String name = StandInServer.canonical(field.getKey().getName(), upperCamel);
            Class<?> raw = raw(field.getValue());
            JsonElement own = object.get(name);
            JsonElement id = object.get(name + "Id");
            if (own == null && isNumber(raw)) {
                object.add(name, priced(name, raw, object, outcome));
            } else if (own == null && !isScalar(raw) && !isCollection(raw) && id != null && isNumber(id)) {
                JsonObject record = outcome.records.apply(name, id.getAsLong());
                JsonObject named = record != null ? record.deepCopy() : new JsonObject();
                if (record == null) named.add("id", id);
                object.add(name, named);
            } else if (own != null) {
                completed(own, field.getValue(), outcome, upperCamel, depth + 1);
            }
        }
        return object;
    }

    /**
     * The rows of a "...ByXxx" query (rule on StandInServer): the records, or for a record without
     * "xxxId" (or "xxx"."id") the objects of its lists that have one, grouped by that value; each
     * row's "xxx" is the group's xxx object (else the stored xxx record), its "xxxId" the value and
     * its numbers follow {@link #number} over the group. Null where the rows of the declared data
     * name no xxx or no record carries one.
     */
    List<JsonObject> grouped(String key, Type dataType, Outcome outcome, boolean upperCamel) {
        Type rowType = isCollection(raw(dataType)) ? elementType(dataType) : null;
        for (Map.Entry<Field, Type> field : fields(dataType).entrySet()) {
            if (rowType == null && isCollection(raw(field.getValue()))) rowType = elementType(field.getValue());
        }
        if (rowType == null || isScalar(raw(rowType))) return null;
        Map<Field, Type> fields = fields(rowType);
        if (fields.keySet().stream().noneMatch(f -> f.getName().equalsIgnoreCase(key) || f.getName().equalsIgnoreCase(key + "Id"))) {
            return null;
        }
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject record : outcome.matching) {
            List<JsonObject> items = new ArrayList<>();
            if (Store.idField(record, key + "Id") != null) {
                items.add(record);
            } else {
                for (Map.Entry<String, JsonElement> value : record.entrySet()) {
                    if (!value.getValue().isJsonArray()) continue;
                    for (JsonElement item : value.getValue().getAsJsonArray()) {
                        if (item.isJsonObject() && Store.idField(item.getAsJsonObject(), key + "Id") != null) {
                            items.add(item.getAsJsonObject());
                        }
                    }
                }
            }
            for (JsonObject item : items) groups.computeIfAbsent(Store.idField(item, key + "Id"), id -> new ArrayList<>()).add(item);
        }
        if (groups.isEmpty()) return null;
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> group : groups.entrySet()) {
            JsonObject row = new JsonObject();
            Long id = Store.asLong(new JsonPrimitive(group.getKey()));
            JsonElement named = group.getValue().get(0).get(key);
            if ((named == null || !named.isJsonObject()) && id != null) named = outcome.records.apply(key, id);
            for (Map.Entry<Field, Type> field : fields.entrySet()) {
                String name = StandInServer.canonical(field.getKey().getName(), upperCamel);
                Class<?> raw = raw(field.getValue());
                if (name.equals(key + "Id") && id != null) {
                    row.addProperty(name, id);
                } else if (name.equals(key) && named != null) {
                    row.add(name, named.deepCopy());
                } else if (isNumber(raw)) {
                    row.add(name, number(name, raw, group.getValue()));
                }
            }
            rows.add(row);
        }
        return rows;
    }

    /**
     * A number that an echoed (preview) object lacks, as a pricing service computes it from what
     * the object names. In a line (an object with a number "quantity" that names a stored record
     * by "xxxId" or "xxx"."id", the record having a number "*price*" field): "unitPrice" is that
     * price, a "*quantity*" number the line's quantity, and "total" and any "*price*", "*amount*"
     * or "*payable*" number the quantity times the price. In an object holding such lines, these
     * are the sums over its lines. Any other number (a discount, VAT, bonus) is 0.
     */
    private static JsonPrimitive priced(String name, Class<?> type, JsonObject object, Outcome outcome) {
        String lower = name.toLowerCase(Locale.ROOT);
        boolean quantity = lower.contains("quantity");
        boolean money = !quantity && (lower.equals("total") || lower.contains("price") || lower.contains("amount")
                || lower.contains("payable"));
        double value = 0;
        Double unit = unitPrice(object, outcome);
        if (unit != null) {
            double ordered = object.get("quantity").getAsDouble();
            value = quantity ? ordered : lower.equals("unitprice") ? unit : money ? ordered * unit : 0;
        } else {
            for (Map.Entry<String, JsonElement> field : object.entrySet()) {
                if (!field.getValue().isJsonArray()) continue;
                for (JsonElement line : field.getValue().getAsJsonArray()) {
                    Double lineUnit = line.isJsonObject() ? unitPrice(line.getAsJsonObject(), outcome) : null;
                    if (lineUnit == null) continue;
                    double ordered = line.getAsJsonObject().get("quantity").getAsDouble();
                    value += quantity ? ordered : money ? ordered * lineUnit : 0;
                }
            }
        }
        return numberOf(value, type);
    }

    /**
     * The price of the stored record that a line names by "xxxId" or "xxx"."id": the record's
     * first number field named "*price*". Null for an object without a number "quantity" or
     * naming no such record.
     */
    private static Double unitPrice(JsonObject line, Outcome outcome) {
        if (!isNumber(line.get("quantity"))) return null;
        for (Map.Entry<String, JsonElement> field : line.entrySet()) {
            String key = field.getKey();
            JsonElement id = null;
            String noun = key;
            if (key.endsWith("Id") && key.length() > 2 && isNumber(field.getValue())) {
                id = field.getValue();
                noun = key.substring(0, key.length() - 2);
            } else if (field.getValue().isJsonObject()) {
                id = field.getValue().getAsJsonObject().get("id");
            }
            if (!isNumber(id)) continue;
            JsonObject record = outcome.records.apply(noun, id.getAsLong());
            if (record == null) continue;
            for (Map.Entry<String, JsonElement> own : record.entrySet()) {
                if (own.getKey().toLowerCase(Locale.ROOT).contains("price") && isNumber(own.getValue())) {
                    return own.getValue().getAsDouble();
                }
            }
        }
        return null;
    }

    /** A list field: numbers are the ids stored or changed (else those of the page), objects the page. */
    private static JsonArray collection(Type elementType, Outcome outcome) {
        JsonArray array = new JsonArray();
        if (isNumber(raw(elementType))) {
            (outcome.ids.isEmpty() ? outcome.page.ids() : outcome.ids).forEach(array::add);
            return array;
        }
        return outcome.page.fields.get("content").getAsJsonArray().deepCopy();
    }

    /**
     * The summary rule for a number named {@code name} over the matching records: the sum of the
     * records' number field of that name (for a name containing "amount", else their first number
     * field whose name contains "amount"), where any record has one; else for "xxxCount" where
     * records carry "xxxId" (or "xxx"."id"), the number of distinct such values; otherwise the
     * number of records.
     */
    static JsonPrimitive number(String name, Class<?> type, List<JsonObject> records) {
        boolean amount = name.toLowerCase(Locale.ROOT).contains("amount");
        double value = records.size();
        if (records.stream().anyMatch(r -> summand(r, name, amount) != null)) {
            value = records.stream().map(r -> summand(r, name, amount)).filter(v -> v != null).mapToDouble(v -> v).sum();
        } else if (name.endsWith("Count") && name.length() > "Count".length()) {
            String noun = name.substring(0, name.length() - "Count".length());
            Set<String> distinct = new HashSet<>();
            for (JsonObject record : records) {
                JsonElement id = record.get(noun + "Id");
                JsonElement nested = record.get(noun);
                if (nested != null && nested.isJsonObject()) id = nested.getAsJsonObject().get("id");
                if (id != null && id.isJsonPrimitive()) distinct.add(id.getAsString());
            }
            if (!distinct.isEmpty()) value = distinct.size();
        }
        return numberOf(value, type);
    }

    /** The value as a JSON number of the field's type: rounded for a whole-number type. */
    private static JsonPrimitive numberOf(double value, Class<?> type) {
        boolean whole = type == int.class || type == long.class || type == short.class || type == byte.class
                || Integer.class == type || Long.class == type || Short.class == type || Byte.class == type;
        return whole ? new JsonPrimitive(Math.round(value)) : new JsonPrimitive(value);
    }

    /** The record's number field of that name, else (for an amount) its first "*amount*" number, else null. */
    private static Double summand(JsonObject record, String name, boolean amount) {
        if (isNumber(record.get(name))) return record.get(name).getAsDouble();
        if (!amount) return null;
        for (Map.Entry<String, JsonElement> field : record.entrySet()) {
            if (field.getKey().toLowerCase(Locale.ROOT).contains("amount") && isNumber(field.getValue())) {
                return field.getValue().getAsDouble();
            }
        }
        return null;
    }

    /**
     * The field that holds the object in a details reply: among the object-typed fields, the one
     * named like the resource's last name segment, else the one whose type name starts with it,
     * else the first.
     */
    private static Field mainField(Map<Field, Type> fields, String resource) {
        String[] names = resource.split("/");
        String name = names[names.length - 1].toLowerCase(Locale.ROOT);
        Field first = null;
        Field byType = null;
        for (Map.Entry<Field, Type> field : fields.entrySet()) {
            Class<?> raw = raw(field.getValue());
            if (isScalar(raw) || isCollection(raw) || isSummary(raw)) continue;
            if (field.getKey().getName().equalsIgnoreCase(name)) return field.getKey();
            if (byType == null && raw.getSimpleName().toLowerCase(Locale.ROOT).startsWith(name)) byType = field.getKey();
            if (first == null) first = field.getKey();
        }
        return byType != null ? byType : first;
    }

    // ---- the app's Retrofit interfaces

    /** One declared endpoint: method, path template and reply type. */
    private static final class Route {
        final String method;
        final String[] template;
        final Type reply;

        Route(String method, String path, Type reply) {
            this.method = method;
            this.template = path.replaceAll("^/+|/+$", "").split("/");
            this.reply = reply;
        }

        /** The number of literal segments matched, or -1 when the path does not fit. */
        int score(String method, String[] segments) {
            if (!this.method.equals(method) || template.length != segments.length) return -1;
            int score = 0;
            for (int i = 0; i < template.length; i++) {
                if (template[i].startsWith("{")) continue;
                if (!template[i].equals(segments[i])) return -1;
                score++;
            }
            return score;
        }
    }

    private synchronized List<Route> routes() {
        if (routes == null) {
            routes = new ArrayList<>();
            for (String pkg : API_PACKAGES) {
                for (String className : classNames(pkg)) addRoutes(className);
            }
        }
        return routes;
    }

    private List<String> classNames(String pkg) {
        String dir = pkg.replace('.', '/');
        List<String> names = new ArrayList<>();
        try {
            Enumeration<URL> urls = loader.getResources(dir);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                List<String> files = new ArrayList<>();
                if ("file".equals(url.getProtocol())) {
                    String[] list = new File(url.toURI()).list();
                    if (list != null) files.addAll(List.of(list));
                } else if ("jar".equals(url.getProtocol())) {
                    JarURLConnection connection = (JarURLConnection) url.openConnection();
                    connection.setUseCaches(false);
                    try (JarFile jar = connection.getJarFile()) {
                        for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                            String entry = e.nextElement().getName();
                            if (entry.startsWith(dir + "/")) files.add(entry.substring(dir.length() + 1));
                        }
                    }
                }
                for (String file : files) {
                    if (file.endsWith(".class") && !file.contains("$") && !file.contains("/")) {
                        names.add(pkg + "." + file.substring(0, file.length() - ".class".length()));
                    }
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            // No routes from here: replies follow the conventions.
        }
        return names;
    }

    private void addRoutes(String className) {
        try {
            Class<?> api = Class.forName(className, false, loader);
            if (!api.isInterface()) return;
            for (Method method : api.getDeclaredMethods()) {
                GET get = method.getAnnotation(GET.class);
                POST post = method.getAnnotation(POST.class);
                if (get == null && post == null) continue;
                Type returned = method.getGenericReturnType();
                if (!(returned instanceof ParameterizedType)) continue;
                Type reply = ((ParameterizedType) returned).getActualTypeArguments()[0];
                routes.add(new Route(get != null ? "GET" : "POST", get != null ? get.value() : post.value(), reply));
            }
        } catch (Throwable e) {
            // An interface whose classes are missing declares nothing here.
        }
    }

    // ---- reflection on the response classes

    /** The instance fields of a type and its superclasses, each with its type resolved. */
    private static Map<Field, Type> fields(Type type) {
        Map<Field, Type> fields = new LinkedHashMap<>();
        Map<TypeVariable<?>, Type> bindings = new HashMap<>();
        Type current = type;
        try {
            while (current != null && raw(current) != Object.class && !raw(current).getName().startsWith("java.")) {
                Class<?> raw = raw(current);
                if (current instanceof ParameterizedType) {
                    TypeVariable<?>[] variables = raw.getTypeParameters();
                    Type[] arguments = ((ParameterizedType) current).getActualTypeArguments();
                    for (int i = 0; i < variables.length; i++) bindings.put(variables[i], resolve(arguments[i], bindings));
                }
                for (Field field : raw.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) continue;
                    fields.put(field, resolve(field.getGenericType(), bindings));
                }
                current = raw.getGenericSuperclass();
            }
        } catch (Throwable e) {
            // A field whose class is missing ends the walk; what was found is used.
        }
        return fields;
    }

    private static Type resolve(Type type, Map<TypeVariable<?>, Type> bindings) {
        if (type instanceof TypeVariable) return bindings.getOrDefault(type, Object.class);
        if (type instanceof ParameterizedType) {
            Type[] arguments = ((ParameterizedType) type).getActualTypeArguments().clone();
            for (int i = 0; i < arguments.length; i++) arguments[i] = resolve(arguments[i], bindings);
            return TypeToken.getParameterized(raw(type), arguments).getType();
        }
        return type;
    }

    private static Class<?> raw(Type type) {
        if (type instanceof Class) return (Class<?>) type;
        if (type instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) type).getRawType();
        if (type instanceof GenericArrayType) return Object[].class;
        if (type instanceof WildcardType) return raw(((WildcardType) type).getUpperBounds()[0]);
        return Object.class;
    }

    private static Type elementType(Type type) {
        if (type instanceof Class && ((Class<?>) type).isArray()) return ((Class<?>) type).getComponentType();
        if (type instanceof GenericArrayType) return ((GenericArrayType) type).getGenericComponentType();
        if (type instanceof ParameterizedType) return ((ParameterizedType) type).getActualTypeArguments()[0];
        return Object.class;
    }

    private static boolean isCollection(Class<?> type) {
        return type.isArray() || Collection.class.isAssignableFrom(type);
    }

    private static boolean isBoolean(Class<?> type) {
        return type == boolean.class || type == Boolean.class;
    }

    private static boolean isNumber(Class<?> type) {
        return (type.isPrimitive() && type != boolean.class && type != char.class && type != void.class)
                || Number.class.isAssignableFrom(type);
    }

    private static boolean isNumber(JsonElement element) {
        return element != null && element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber();
    }

    /** Numbers, booleans, text, enums, dates: values that hold no object. */
    private static boolean isScalar(Class<?> type) {
        return type.isPrimitive() || isNumber(type) || type == Boolean.class || type == Character.class
                || CharSequence.class.isAssignableFrom(type) || type.isEnum() || type == BigDecimal.class
                || java.util.Date.class.isAssignableFrom(type) || type.getName().startsWith("java.time.");
    }

    /** A class of the app whose fields are all numbers or booleans, e.g. a dashboard count DTO. */
    private static boolean isSummary(Class<?> type) {
        if (type.getName().startsWith("java") || type.getName().startsWith("android") || type.isInterface()) return false;
        Map<Field, Type> fields = fields(type);
        if (fields.isEmpty()) return false;
        for (Type field : fields.values()) {
            if (!isNumber(raw(field)) && !isBoolean(raw(field))) return false;
        }
        return true;
    }
}
