package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * Stands in for the backend's database: the records of each resource ("chemist",
 * "doctorVisit", "veldeTro/allocation", ...) as JSON objects under their Java field names, in
 * the order they were stored, each with a numeric "id". Also holds the search rule (which
 * records a criteria object matches) and the paging rule.
 */
final class Store {

    /** Criteria fields that steer paging or the reply, never matched against records. */
    private static final Set<String> NOT_MATCHED = Set.of(
            "pageNumber", "recordsPerPage", "sortOrder", "responseFields", "fromDate", "toDate");

    private final Map<String, LinkedHashMap<Long, JsonObject>> resources = new LinkedHashMap<>();
    private final Map<String, Long> lastWritten = new HashMap<>();

    /** Loads a seed: resource name → array of objects (Java field names; a null field is kept as null). */
    synchronized void seed(JsonObject seed) {
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            for (JsonElement item : entry.getValue().getAsJsonArray()) {
                if (!item.isJsonObject()) continue;
                JsonObject stored = records(entry.getKey()).get(idOf(save(entry.getKey(), item.getAsJsonObject())));
                // A field seeded as null stays null (a details reply then leaves it null).
                item.getAsJsonObject().entrySet().stream().filter(field -> field.getValue().isJsonNull())
                        .forEach(field -> stored.add(field.getKey(), JsonNull.INSTANCE));
            }
        }
        lastWritten.clear();
    }

    /**
     * Stores the object. One whose id is already stored is merged into the stored one (its
     * non-null fields win); any other is added, with the next free id when it has none. Returns a
     * copy of the stored object.
     */
    synchronized JsonObject save(String resource, JsonObject posted) {
        Map<Long, JsonObject> records = records(resource);
        Long id = idOf(posted);
        JsonObject stored = id == null ? null : records.get(id);
        if (stored == null) {
            if (id == null) id = records.keySet().stream().mapToLong(Long::longValue).max().orElse(0L) + 1;
            stored = new JsonObject();
            records.put(id, stored);
        }
        copyFields(posted, stored);
        stored.addProperty("id", id);
        lastWritten.put(resource, id);
        return stored.deepCopy();
    }

    /**
     * Adds a copy of the object, with the next id of that list, to the list (named by listOf) of the
     * stored xxx record that it names by "xxxId"; returns a copy of it, or null when it names none.
     */
    synchronized JsonObject addToNamed(JsonObject posted, Function<String, String> listOf) {
        for (Map.Entry<String, JsonElement> field : posted.entrySet()) {
            String key = field.getKey();
            String resource = key.endsWith("Id") ? key.substring(0, key.length() - 2) : null;
            JsonObject record = resource == null ? null : records(resource).get(asLong(field.getValue()));
            if (record == null) continue;
            String list = listOf.apply(resource);
            if (record.get(list) == null || !record.get(list).isJsonArray()) record.add(list, new JsonArray());
            long next = 1;
            for (JsonElement item : record.getAsJsonArray(list)) {
                Long id = item.isJsonObject() ? idOf(item.getAsJsonObject()) : null;
                if (id != null && id >= next) next = id + 1;
            }
            JsonObject item = posted.deepCopy();
            item.addProperty("id", next);
            record.getAsJsonArray(list).add(item);
            lastWritten.put(resource, idOf(record));
            return item.deepCopy();
        }
        return null;
    }

    /**
     * Copies the changes into each stored record of the given ids (a new "status" also into the
     * record's own text fields named xxxStatus, such as deliveryStatus); returns copies of those
     * found.
     */
    synchronized List<JsonObject> change(String resource, List<Long> ids, JsonObject changes) {
        List<JsonObject> changed = new ArrayList<>();
        for (Long id : ids) {
            JsonObject stored = records(resource).get(id);
            if (stored == null) continue;
            copyFields(changes, stored);
            if (changes.has("status")) {
                for (String key : List.copyOf(stored.keySet())) {
                    JsonElement value = stored.get(key);
                    if (key.endsWith("Status") && value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()) {
                        stored.add(key, changes.get("status"));
                    }
                }
            }
            lastWritten.put(resource, id);
            changed.add(stored.deepCopy());
        }
        return changed;
    }

    /** A copy of the record, or null. */
    synchronized JsonObject get(String resource, Long id) {
        JsonObject stored = id == null ? null : records(resource).get(id);
        return stored == null ? null : stored.deepCopy();
    }

    /** A copy of the record written last (else the last stored) in any of the resources, or null. */
    synchronized JsonObject latest(List<String> names) {
        JsonObject latest = null;
        for (String name : names) {
            Map<Long, JsonObject> records = records(name);
            Long id = lastWritten.get(name);
            if (id != null && records.containsKey(id)) return records.get(id).deepCopy();
            for (JsonObject record : records.values()) latest = record;
        }
        return latest == null ? null : latest.deepCopy();
    }

    /** Copies of the records of the resources that the criteria match, in stored order. */
    synchronized List<JsonObject> find(List<String> names, JsonObject criteria) {
        List<JsonObject> found = new ArrayList<>();
        for (String name : names) {
            for (JsonObject record : records(name).values()) {
                if (matches(record, criteria)) found.add(record.deepCopy());
            }
        }
        // "xxxRequired": true (visit/list's siteRequired) keeps the records holding an "xxx" or
        // "xxxId", where any found record holds one; otherwise it narrows nothing.
        for (Map.Entry<String, JsonElement> entry : criteria.entrySet()) {
            String key = entry.getKey();
            if (!key.endsWith("Required") || !entry.getValue().isJsonPrimitive()
                    || !"true".equalsIgnoreCase(entry.getValue().getAsString())) continue;
            String idKey = key.substring(0, key.length() - "Required".length()) + "Id";
            if (found.stream().anyMatch(record -> idField(record, idKey) != null)) {
                found.removeIf(record -> idField(record, idKey) == null);
            }
        }
        return found;
    }

    /** Whether any record is stored under this resource name. */
    synchronized boolean has(String resource) {
        return resources.containsKey(resource) && !resources.get(resource).isEmpty();
    }

    private Map<Long, JsonObject> records(String resource) {
        return resources.computeIfAbsent(resource, name -> new LinkedHashMap<>());
    }

    private static void copyFields(JsonObject from, JsonObject to) {
        for (Map.Entry<String, JsonElement> entry : from.entrySet()) {
            if (!entry.getValue().isJsonNull()) to.add(entry.getKey(), entry.getValue().deepCopy());
        }
    }

    static Long idOf(JsonObject object) {
        return object == null ? null : asLong(object.get("id"));
    }

    static Long asLong(JsonElement element) {
        if (element == null || !element.isJsonPrimitive()) return null;
        try {
            return element.getAsJsonPrimitive().isNumber()
                    ? element.getAsLong() : Long.valueOf(element.getAsString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The search rule. Each criteria field narrows the records only where it can be matched:
     * "xxxIdList" (array) keeps records whose "xxxId" (or "xxx"."id") is in the list; "xxxId"
     * keeps those whose "xxxId" (or "xxx"."id") equals it; "xxxFilter" (e.g. approveFilter) keeps
     * those whose "status" equals it, "ALL" keeping all; any other value is compared with the
     * record's field of the same name (text: contains, any case; numbers and booleans: equal).
     * Null values, empty lists, NOT_MATCHED fields and fields the record lacks narrow nothing.
     */
    static boolean matches(JsonObject record, JsonObject criteria) {
        for (Map.Entry<String, JsonElement> entry : criteria.entrySet()) {
            String key = entry.getKey();
            JsonElement wanted = entry.getValue();
            if (wanted.isJsonNull() || NOT_MATCHED.contains(key)) continue;
            if (key.endsWith("IdList") && wanted.isJsonArray()) {
                String have = idField(record, key.substring(0, key.length() - "List".length()));
                if (have == null || wanted.getAsJsonArray().isEmpty()) continue;
                boolean found = false;
                for (JsonElement one : wanted.getAsJsonArray()) found |= one.isJsonPrimitive() && have.equals(one.getAsString());
                if (!found) return false;
            } else if (key.endsWith("Id") && wanted.isJsonPrimitive()) {
                String have = idField(record, key);
                if (have != null && !have.equals(wanted.getAsString())) return false;
            } else if (key.endsWith("Filter") && wanted.isJsonPrimitive()) {
                JsonElement status = record.get("status");
                if (status == null || !status.isJsonPrimitive() || "ALL".equalsIgnoreCase(wanted.getAsString())) continue;
                if (!status.getAsString().equalsIgnoreCase(wanted.getAsString())) return false;
            } else if (wanted.isJsonPrimitive() && record.get(key) != null && record.get(key).isJsonPrimitive()) {
                if (!sameValue(record.get(key).getAsJsonPrimitive(), wanted.getAsJsonPrimitive())) return false;
            }
        }
        return true;
    }

    /** The record's "xxxId" value, else its "xxx"."id", as text; null when it has neither. */
    static String idField(JsonObject record, String idKey) {
        JsonElement direct = record.get(idKey);
        if (direct != null && direct.isJsonPrimitive()) return direct.getAsString();
        JsonElement nested = record.get(idKey.substring(0, idKey.length() - 2));
        if (nested != null && nested.isJsonObject()) {
            JsonElement id = nested.getAsJsonObject().get("id");
            if (id != null && id.isJsonPrimitive()) return id.getAsString();
        }
        return null;
    }

    private static boolean sameValue(JsonPrimitive have, JsonPrimitive wanted) {
        if (have.isNumber() && wanted.isNumber()) return have.getAsDouble() == wanted.getAsDouble();
        if (have.isString() && wanted.isString()) {
            return have.getAsString().toLowerCase(Locale.ROOT).contains(wanted.getAsString().toLowerCase(Locale.ROOT));
        }
        return have.getAsString().equalsIgnoreCase(wanted.getAsString());
    }

    /**
     * One page of a search, Spring-page-like: pageNumber counts from 0 (missing or negative: 0),
     * recordsPerPage missing or below 1 means all records on one page.
     */
    static final class Page {
        final Map<String, JsonElement> fields = new LinkedHashMap<>();

        Page(List<JsonObject> all, JsonObject criteria) {
            Long number = asLong(criteria.get("pageNumber"));
            Long perPage = asLong(criteria.get("recordsPerPage"));
            int page = number == null || number < 0 ? 0 : number.intValue();
            int size = perPage == null || perPage < 1 ? Math.max(all.size(), 1) : perPage.intValue();
            int totalPages = (all.size() + size - 1) / size;
            int from = (int) Math.min((long) page * size, all.size());
            List<JsonObject> content = all.subList(from, Math.min(from + size, all.size()));
            JsonArray array = new JsonArray();
            content.forEach(array::add);
            fields.put("content", array);
            // The app reads "last" as "a further page follows" (it asks for the next page while it
            // is true), so that is what it carries here.
            fields.put("last", new JsonPrimitive(page < totalPages - 1));
            fields.put("first", new JsonPrimitive(page == 0));
            fields.put("empty", new JsonPrimitive(content.isEmpty()));
            fields.put("totalElements", new JsonPrimitive(all.size()));
            fields.put("totalPages", new JsonPrimitive(totalPages));
            fields.put("pageNumber", new JsonPrimitive(page));
            fields.put("number", new JsonPrimitive(page));
            fields.put("size", new JsonPrimitive(size));
            fields.put("recordsPerPage", new JsonPrimitive(size));
            fields.put("numberOfElements", new JsonPrimitive(content.size()));
        }

        /** The page as the conventional list data: content, last, totalElements, totalPages, pageNumber. */
        JsonObject conventional() {
            JsonObject data = new JsonObject();
            for (String key : List.of("content", "last", "totalElements", "totalPages", "pageNumber")) {
                data.add(key, fields.get(key).deepCopy());
            }
            return data;
        }

        List<Long> ids() {
            List<Long> ids = new ArrayList<>();
            for (JsonElement record : fields.get("content").getAsJsonArray()) {
                Long id = idOf(record.getAsJsonObject());
                if (id != null) ids.add(id);
            }
            return Collections.unmodifiableList(ids);
        }
    }
}
