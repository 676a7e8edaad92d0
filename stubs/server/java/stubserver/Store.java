// Stand-in for the app's property-management server: its data store, seeded from stubs/server/seed.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * In-memory data: the seed's top-level arrays (users, orgs, staff, projects, workorders, todos, appVersions...) as
 * Gson trees, plus login tokens and SMS codes issued while running. Handlers read and change it under its lock.
 */
public class Store {
    private final JsonObject data;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, String> authCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public Store(JsonObject data) {
        this.data = data;
    }

    public static Store load(Path seed) throws IOException {
        JsonObject data = JsonParser.parseString(Files.readString(seed, StandardCharsets.UTF_8)).getAsJsonObject();
        Path modules = seed.resolveSibling("seed");
        if (Files.isDirectory(modules)) { // each module's records: seed/NAME.json, merged into the seed in name order
            try (java.util.stream.Stream<Path> files = Files.list(modules)) {
                for (Path f : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".json")).sorted()::iterator) {
                    merge(data, JsonParser.parseString(Files.readString(f, StandardCharsets.UTF_8)).getAsJsonObject());
                }
            }
        }
        if (data.has("seedDay")) { // the seed's dates are written as of seedDay: move them so that day is today
            LocalDate seedDay = LocalDate.parse(data.get("seedDay").getAsString());
            LocalDateTime now = LocalDateTime.now();
            shiftDates(data, seedDay.until(now.toLocalDate(), ChronoUnit.DAYS),
                    seedDay.withDayOfMonth(1).until(now.toLocalDate().withDayOfMonth(1), ChronoUnit.MONTHS), now);
        }
        return new Store(data);
    }

    /** Adds a module's records: arrays are appended to, objects merged key by key, other values set. */
    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> m : from.entrySet()) {
            JsonElement old = into.get(m.getKey());
            if (old != null && old.isJsonArray() && m.getValue().isJsonArray()) old.getAsJsonArray().addAll(m.getValue().getAsJsonArray());
            else if (old != null && old.isJsonObject() && m.getValue().isJsonObject()) merge(old.getAsJsonObject(), m.getValue().getAsJsonObject());
            else into.add(m.getKey(), m.getValue());
        }
    }

    /**
     * Moves every value that starts with a yyyy-MM-dd date by the given days (a lone yyyy-MM by the months). The times of
     * today from five minutes before now on are brought, in their order, into those five minutes, so none is ahead of now.
     */
    private static JsonElement shiftDates(JsonElement e, long days, long months, LocalDateTime now) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) m.setValue(shiftDates(m.getValue(), days, months, now));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, shiftDates(a.get(i), days, months, now));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String v = e.getAsString();
            if (v.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
                String moved = LocalDate.parse(v.substring(0, 10)).plusDays(days) + v.substring(10);
                long past = now.toLocalTime().toSecondOfDay(), span = Math.min(300, past), from = past - span;
                if (!moved.startsWith(now.toLocalDate() + " ") || moved.compareTo(now.minusSeconds(span).format(WorkApi.TIME)) < 0) return new JsonPrimitive(moved);
                long at = LocalDateTime.parse(moved.substring(0, 19), WorkApi.TIME).toLocalTime().toSecondOfDay();
                return new JsonPrimitive(now.toLocalDate().atStartOfDay().plusSeconds(from + (at - from) * span / (86400 - from)).format(WorkApi.TIME) + moved.substring(19));
            }
            if (v.matches("\\d{4}-\\d{2}")) {
                return new JsonPrimitive(LocalDate.parse(v + "-01").plusMonths(months).toString().substring(0, 7));
            }
        }
        return e;
    }

    /** A top-level array of the seed (created empty when absent). */
    public synchronized JsonArray array(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    /** A top-level object of the seed (created empty when absent). */
    public synchronized JsonObject object(String name) {
        if (!data.has(name)) data.add(name, new JsonObject());
        return data.getAsJsonObject(name);
    }

    public synchronized List<JsonObject> filter(String name, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(name)) {
            if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    public synchronized JsonObject find(String name, String key, String value) {
        if (value == null) return null;
        List<JsonObject> l = filter(name, o -> value.equals(str(o, key)));
        return l.isEmpty() ? null : l.get(0);
    }

    public synchronized void add(String name, JsonObject item) {
        array(name).add(item);
    }

    /** A login account: a user that has a phone. */
    public JsonObject userByPhone(String phone) {
        return find("users", "phone", phone);
    }

    /** A company user (staff identity), by userId and, when given, accountCode. */
    public synchronized JsonObject userById(String userId, String accountCode) {
        List<JsonObject> l = filter("users", o -> userId != null && userId.equals(str(o, "userId"))
                && (accountCode == null || accountCode.equals(str(o, "accountCode"))));
        return l.isEmpty() ? null : l.get(0);
    }

    public synchronized JsonObject companyUser(String tenantCode, String userCode) {
        List<JsonObject> l = filter("users", o -> bool(o, "company") && tenantCode != null
                && tenantCode.equals(str(o, "tenantCode")) && userCode != null && userCode.equals(str(o, "userCode")));
        return l.isEmpty() ? null : l.get(0);
    }

    public synchronized String newToken(JsonObject user) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, user);
        return token;
    }

    public synchronized JsonObject userByToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    public synchronized void dropToken(String token) {
        tokens.remove(token);
    }

    /** Issues a 6-digit SMS code for the phone (there is no SMS gateway: read it with {@link #authCode}). */
    public synchronized String issueAuthCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        authCodes.put(phone, code);
        return code;
    }

    public synchronized String authCode(String phone) {
        return authCodes.get(phone);
    }

    /** True when the code is the one last issued for the phone; a matching code is used up. */
    public synchronized boolean useAuthCode(String phone, String code) {
        if (code == null || !code.equals(authCodes.get(phone))) return false;
        authCodes.remove(phone);
        return true;
    }

    /** Keeps uploaded bytes; answers the name they are served under (/files/NAME). */
    public synchronized String putFile(byte[] bytes) {
        String name = "f" + (files.size() + 1) + ".jpg";
        files.put(name, bytes);
        return name;
    }

    public synchronized byte[] file(String name) {
        return files.get(name);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }
}
