// Replacement (stand-in) of the laundry web service Service1.svc that the app calls over HTTPS,
// used by the app's tests and for running the app here: the real service can't be had.
// JDK classes only, one file: runs alone as `java stubs/laundryservice/LaundryService.java`.
// Data comes from the '|' separated files in stubs/data (system property laundry.data) and is
// kept in memory; every answer is computed from that data.
package laundryservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.time.LocalDate;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class LaundryService {
    private static final String PREFIX = "/Service1.svc/";
    // columns of the data files, and the keys of one booking in a BookingList answer
    private static final String[] USER_COLUMNS = columns("UserID|Username|Password|ArgentBooking|Booking"
            + "|CourierDelievry|CustomerDelievry|CustomerRevice|OfficeRevice");
    private static final String[] CUSTOMER_COLUMNS = columns("AccNo|Name|Mobile1|Mobile2|Address|Area|Society|City");
    private static final String[] BOOKING_COLUMNS = columns("BID|AccNo|BDate|Status|Instant|Payment|Qty|Type");
    private static final String[] BOOKING_LIST_KEYS = columns(
            "AccNo|Address|Area|BDate|BID|City|Instant|Mobile1|Mobile2|Name|Payment|Qty|Society|Status|Type");

    private static final Pattern JSON_MEMBER = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

    private static HttpsServer server;
    private static List<Map<String, String>> users = List.of();
    private static Map<String, Map<String, String>> customers = Map.of();
    private static Map<Integer, Map<String, String>> bookings = Map.of();

    /** An HTTP status and the JSON object to answer with. */
    private record Reply(int code, Map<String, Object> json) {
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Laundry service replacement listening on https://127.0.0.1:"
                + server.getAddress().getPort() + PREFIX);
        Thread.currentThread().join(); // the server's threads are daemons: keep this JVM alive
    }

    /** Starts the server once per JVM; later calls do nothing. */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        reset();
        char[] password = System.getProperty("laundry.keystore.password", "changeit").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(
                Path.of(System.getProperty("laundry.keystore", "target/tls/test-tls.p12")))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);

        int port = Integer.getInteger("laundry.port", 443);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.setExecutor(Executors.newSingleThreadExecutor(task -> daemon(task, "laundry-service")));
        https.createContext("/", LaundryService::handle);
        // the dispatcher thread inherits daemon status from the thread that starts the server
        Thread starter = daemon(https::start, "laundry-service-start");
        starter.start();
        starter.join();
        server = https;
    }

    /** Reloads users, customers and bookings from the data files. */
    public static synchronized void reset() throws IOException {
        Path dir = Path.of(System.getProperty("laundry.data", "stubs/data"));
        List<Map<String, String>> newUsers = load(dir.resolve("users.txt"), USER_COLUMNS);
        Map<String, Map<String, String>> newCustomers = new LinkedHashMap<>();
        for (Map<String, String> customer : load(dir.resolve("customers.txt"), CUSTOMER_COLUMNS)) {
            newCustomers.put(customer.get("AccNo"), customer);
        }
        Map<Integer, Map<String, String>> newBookings = new LinkedHashMap<>();
        for (Map<String, String> booking : load(dir.resolve("bookings.txt"), BOOKING_COLUMNS)) {
            try {
                newBookings.put(Integer.valueOf(booking.get("BID")), booking);
            } catch (NumberFormatException e) {
                throw new IOException("bookings.txt: BID is not a number: " + booking.get("BID"), e);
            }
        }
        users = newUsers;
        customers = newCustomers;
        bookings = newBookings;
    }

    private static List<Map<String, String>> load(Path file, String[] columns) throws IOException {
        List<Map<String, String>> rows = new ArrayList<>();
        for (String line : Files.readAllLines(file, UTF_8)) {
            if (line.isBlank() || line.strip().startsWith("#")) {
                continue;
            }
            String[] values = columns(line);
            if (values.length != columns.length) {
                throw new IOException(file + ": expected " + columns.length + " columns: " + line);
            }
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < columns.length; i++) {
                row.put(columns[i], values[i].strip());
            }
            rows.add(row);
        }
        return rows;
    }

    private static String[] columns(String line) {
        return line.split("\\|", -1);
    }

    private static Thread daemon(Runnable task, String name) {
        Thread thread = new Thread(task, name);
        thread.setDaemon(true);
        return thread;
    }

    // ---- requests

    private static void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            synchronized (LaundryService.class) {
                reply = route(exchange);
            }
        } catch (RuntimeException e) {
            reply = new Reply(500, answer("1"));
        }
        byte[] body = toJson(reply.json()).getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.code(), body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Reply route(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        if (path == null || !path.startsWith(PREFIX)) {
            return new Reply(404, answer("1"));
        }
        String[] segments = path.substring(PREFIX.length()).split("/", -1);
        String arg = segments.length > 1 ? decode(segments[1].replace("+", "%2B")) : "";
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        return switch (segments[0]) {
            case "Userlogin" -> new Reply(200, userLogin(arg, query.get("password")));
            case "AreaList" -> new Reply(200, distinct("Area", "areaname"));
            case "SocietyList" -> new Reply(200, distinct("Society", "societyname"));
            case "BookingList" -> new Reply(200, bookingList(arg, query));
            case "CustomerInfo" -> new Reply(200, customerInfo(arg));
            case "BookingUpdate" -> new Reply(200, bookingUpdate(arg, query));
            case "AddBooking" -> new Reply(200, addBooking(readBody(exchange)));
            case "BulkDelivery" -> new Reply(200, bulkDelivery(readBody(exchange)));
            default -> new Reply(404, answer("1"));
        };
    }

    private static Map<String, Object> userLogin(String name, String password) {
        for (Map<String, String> user : users) {
            if (!name.isEmpty() && user.get("Username").equals(name) && user.get("Password").equals(password)) {
                Map<String, Object> answer = answer("0");
                answer.putAll(user);
                answer.remove("Password");
                return answer;
            }
        }
        return answer("1");
    }

    private static Map<String, Object> distinct(String column, String itemKey) {
        Set<String> values = new LinkedHashSet<>();
        customers.values().forEach(customer -> values.add(customer.get(column)));
        List<Object> items = new ArrayList<>();
        values.forEach(value -> items.add(Map.of(itemKey, value)));
        Map<String, Object> answer = answer("0");
        answer.put(column, items);
        return answer;
    }

    private static Map<String, Object> bookingList(String status, Map<String, String> query) {
        List<Object> items = new ArrayList<>();
        String instant = query.get("instant");
        for (Map<String, String> booking : bookings.values()) {
            Map<String, String> customer = customers.getOrDefault(booking.get("AccNo"), Map.of());
            if (booking.get("Status").equals(status)
                    && matches(query.get("area"), customer.get("Area"))
                    && matches(query.get("sociery"), customer.get("Society"))
                    && sameDate(query.get("date"), booking.get("BDate"))
                    && (instant == null || instant.equalsIgnoreCase(booking.get("Instant")))) {
                Map<String, Object> item = new LinkedHashMap<>();
                for (String key : BOOKING_LIST_KEYS) {
                    item.put(key, key.equals("BID") ? Integer.valueOf(booking.get(key))
                            : booking.getOrDefault(key, customer.getOrDefault(key, "")));
                }
                items.add(item);
            }
        }
        Map<String, Object> answer = answer(items.isEmpty() ? "1" : "0");
        answer.put("BookingLists", items);
        return answer;
    }

    private static boolean matches(String wanted, String actual) {
        return wanted == null || wanted.equals(actual);
    }

    private static boolean sameDate(String wanted, String bookingDate) {
        if (wanted == null) {
            return true;
        }
        try {
            String[] parts = bookingDate.split(" ", 2)[0].split("-");
            return parts.length == 3 && LocalDate.parse(wanted).equals(
                    LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])));
        } catch (RuntimeException e) { // unparsable parameter or booking date
            return false;
        }
    }

    private static Map<String, Object> customerInfo(String accNo) {
        Map<String, String> customer = customers.get(accNo);
        if (customer == null) {
            return answer("1");
        }
        Map<String, Object> answer = answer("0");
        for (String key : List.of("Name", "Mobile1", "Mobile2", "Address")) {
            answer.put(key, customer.get(key));
        }
        return answer;
    }

    private static Map<String, Object> addBooking(Map<String, String> body) {
        String accNo = body == null ? null : body.get("AccNo");
        if (accNo == null || !customers.containsKey(accNo) || bookings.values().stream()
                .anyMatch(b -> b.get("AccNo").equals(accNo) && !b.get("Status").equals("DLV"))) {
            return answer("1");
        }
        int bid = bookings.keySet().stream().mapToInt(Integer::intValue).max().orElse(0) + 1;
        Map<String, String> booking = new LinkedHashMap<>();
        booking.put("BID", String.valueOf(bid));
        booking.put("AccNo", accNo);
        booking.put("BDate", Objects.requireNonNullElse(body.get("BDate"), ""));
        booking.put("Status", Objects.requireNonNullElse(body.get("Status"), ""));
        booking.put("Instant", "true".equalsIgnoreCase(body.get("instant")) ? "True" : "False");
        booking.put("Payment", "0");
        booking.put("Qty", "0");
        booking.put("Type", "");
        bookings.put(bid, booking);
        return answer("0");
    }

    private static Map<String, Object> bookingUpdate(String bid, Map<String, String> query) {
        Map<String, String> booking = booking(bid);
        String status = query.get("status");
        BigDecimal payment = number(query.get("payment"));
        BigDecimal quantity = number(query.get("quntity"));
        if (booking == null || status == null || payment == null || quantity == null) {
            return answer("1");
        }
        booking.put("Status", status);
        if (payment.signum() != 0) {
            booking.put("Payment", query.get("payment"));
        }
        if (quantity.signum() != 0) {
            booking.put("Qty", query.get("quntity"));
        }
        return answer("0");
    }

    private static Map<String, Object> bulkDelivery(Map<String, String> body) {
        String ids = body == null ? null : body.get("BookingID");
        String status = body == null ? null : body.get("Status");
        if (ids == null || ids.isBlank() || status == null) {
            return answer("1");
        }
        List<Map<String, String>> selected = new ArrayList<>();
        for (String id : ids.split(",", -1)) {
            Map<String, String> booking = booking(id.strip());
            if (booking == null) {
                return answer("1");
            }
            selected.add(booking);
        }
        selected.forEach(booking -> booking.put("Status", status));
        return answer("0");
    }

    private static Map<String, String> booking(String bid) {
        try {
            return bookings.get(Integer.valueOf(bid));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static BigDecimal number(String text) {
        try {
            return new BigDecimal(text.strip());
        } catch (RuntimeException e) { // null, empty or not a number
            return null;
        }
    }

    private static Map<String, Object> answer(String error) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Error", error);
        return answer;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (!pair.isEmpty()) {
                    query.putIfAbsent(decode(eq < 0 ? pair : pair.substring(0, eq)),
                            eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
        }
        return query;
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, UTF_8);
    }

    // ---- JSON

    /** The string members of the flat JSON object the app POSTs; null when the body is none. */
    private static Map<String, String> readBody(HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), UTF_8).strip();
        }
        if (!body.startsWith("{") || !body.endsWith("}")) {
            return null;
        }
        Map<String, String> members = new LinkedHashMap<>();
        Matcher member = JSON_MEMBER.matcher(body);
        while (member.find()) {
            members.put(unescape(member.group(1)), unescape(member.group(2)));
        }
        return members;
    }

    private static String unescape(String text) {
        return text.replaceAll("\\\\(.)", "$1");
    }

    private static String toJson(Object value) {
        StringBuilder out = new StringBuilder();
        writeJson(out, value);
        return out.toString();
    }

    private static void writeJson(StringBuilder out, Object value) {
        if (value instanceof Map<?, ?> map) {
            out.append('{');
            String separator = "";
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                out.append(separator);
                writeJson(out, entry.getKey().toString());
                out.append(':');
                writeJson(out, entry.getValue());
                separator = ",";
            }
            out.append('}');
        } else if (value instanceof List<?> list) {
            out.append('[');
            for (int i = 0; i < list.size(); i++) {
                out.append(i == 0 ? "" : ",");
                writeJson(out, list.get(i));
            }
            out.append(']');
        } else if (value instanceof Number || value == null) {
            out.append(value);
        } else {
            out.append('"');
            for (char c : value.toString().toCharArray()) {
                if (c == '"' || c == '\\') {
                    out.append('\\').append(c);
                } else if (c < 0x20) {
                    out.append(String.format("\\u%04x", (int) c));
                } else {
                    out.append(c);
                }
            }
            out.append('"');
        }
    }
}
