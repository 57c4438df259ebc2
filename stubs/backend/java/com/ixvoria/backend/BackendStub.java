package com.ixvoria.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvoria.api.others.CryptoManager;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * A stand-in for the shop's REST backend (and its SMS gateway), for tests and local runs only.
 * It is NOT the real server: it keeps a small seeded state in memory (backend-data.json from the
 * classpath), listens on localhost only, and answers every endpoint the app calls with the JSON
 * described in shared/map/api_spec.md. The settings call is served at /apiBaseURL.php and the API
 * under /api/ (paths at the root are accepted too). Every API answer is HTTP 200 with the envelope
 * {code, message, response, popUp}; a request whose "atu-token" header does not decrypt (AES/CBC
 * with CryptoManager.KEY/IV) to a number gets HTTP 401. Verification codes that the real backend
 * would send by SMS are printed to System.out and kept for {@link #lastSmsCode(String)}.
 * Images it hands out are one grey placeholder PNG; invoices are a one-page PDF.
 */
public final class BackendStub {

    private static final byte[] PLACEHOLDER_PNG = StubFiles.png(64, 64);
    private static final int DEFAULT_PER_PAGE = 20;
    private static final int ALL_ORDER_STATUSES = 4;

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final ExecutorService pool;
    private final Seed seed;

    // State, changed by the requests (guarded by this).
    private final Map<Integer, LinkedHashMap<Integer, Row>> baskets = new HashMap<>();
    private final Map<Integer, Set<Integer>> favorites = new HashMap<>();
    private final Map<Integer, JsonArray> chats = new HashMap<>();
    private final Map<Integer, String> smsCodes = new HashMap<>();
    private final List<String[]> smsLog = new ArrayList<>();
    private final Set<String> pendingMobiles = new LinkedHashSet<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int nextBasketId = 1;
    private int nextOrderId = 6001;
    private int nextUpload = 1;
    private JsonObject nextPopUp;
    private final Map<String, Req> lastRequests = new HashMap<>();
    private final Map<String, Integer> requestCounts = new HashMap<>();
    private final Map<String, List<Integer>> failures = new HashMap<>();
    private final Map<String, CountDownLatch> holds = new HashMap<>();
    /** The reply that cuts the connection inside the answer's body (a network failure). */
    private static final Reply DROP = new Reply(0, "", new byte[0]);

    /** One basket row of a customer. */
    private static final class Row {
        final int basketId;
        final int productId;
        int qty;

        Row(int basketId, int productId, int qty) {
            this.basketId = basketId;
            this.productId = productId;
            this.qty = qty;
        }
    }

    private BackendStub(int port) throws IOException {
        seed = loadSeed();
        for (Seed.Customer c : seed.customers) {
            if (c.image == null) {
                c.image = "";
            }
            favorites.put(c.customerId, new LinkedHashSet<>(c.favorites));
        }
        pendingMobiles.addAll(seed.pendingMobiles);
        for (Seed.Order o : seed.orders) {
            for (Seed.Line l : o.lines) {
                Seed.Product p = product(l.productId);
                if (l.price == 0 && p != null) {
                    l.price = p.price;
                    l.userPrice = p.userPrice;
                }
            }
            nextOrderId = Math.max(nextOrderId, o.id + 1);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
    }

    private static Seed loadSeed() throws IOException {
        InputStream in = BackendStub.class.getResourceAsStream("/backend-data.json");
        if (in == null) {
            throw new IOException("backend-data.json is not on the classpath");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, Seed.class);
        }
    }

    // ------------------------------------------------------------------ public API

    /** Starts the stand-in on localhost; port 0 picks a free port. */
    public static BackendStub start(int port) throws IOException {
        BackendStub stub = new BackendStub(port);
        stub.server.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://localhost:&lt;port&gt;/": the settings host; the API is at baseUrl() + "api/". */
    public String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    public void stop() {
        synchronized (this) {
            holds.values().forEach(CountDownLatch::countDown);
        }
        server.stop(0);
        pool.shutdownNow();
    }

    /** The last verification code "sent by SMS" to this customer (id or mobile), or null. */
    public synchronized String lastSmsCode(String customerIdOrMobile) {
        for (int i = smsLog.size() - 1; i >= 0; i--) {
            String[] sms = smsLog.get(i);
            if (sms[0].equals(customerIdOrMobile) || sms[1].equals(customerIdOrMobile)) {
                return sms[2];
            }
        }
        return null;
    }

    /** Every SMS sent so far, as "mobile customerId code". */
    public synchronized List<String> smsLog() {
        List<String> lines = new ArrayList<>();
        for (String[] sms : smsLog) {
            lines.add(sms[0] + " " + sms[1] + " " + sms[2]);
        }
        return lines;
    }

    /** Puts this popUp into the next enveloped response (only that one). */
    public synchronized void setNextPopUp(String text, String imageLink, String link, String buttonText) {
        nextPopUp = new JsonObject();
        nextPopUp.addProperty("text", text);
        nextPopUp.addProperty("imageLink", imageLink);
        nextPopUp.addProperty("link", link);
        nextPopUp.addProperty("buttonText", buttonText);
    }

    /** Test hook: the versionControl answer, to change before the app starts (e.g. to ask for an update). */
    public synchronized JsonObject versionControl() {
        return seed.version;
    }

    /** Test hook: a field (form, JSON or query) of the last request to this endpoint, or null. */
    public synchronized String lastRequestField(String endpoint, String field) {
        Req r = lastRequests.get(endpoint);
        return r == null ? null : r.p(field);
    }

    /** Test hook: how many requests this endpoint has had. */
    public synchronized int requestCount(String endpoint) {
        return requestCounts.getOrDefault(endpoint, 0);
    }

    /** Test hook: the app list keeps only this app (the store picker's one-app branches). */
    public synchronized void keepOnlyApp(int appId) {
        seed.apps.removeIf(a -> a.id != appId);
    }

    /** Sets a product's stock, as if others had bought it meanwhile (the basket's changed-stock branch). */
    public synchronized void setStock(int productId, int stock) {
        product(productId).stock = stock;
    }

    /**
     * Test hook: the endpoint's next request fails: status 0 cuts the connection inside the answer (a network failure),
     * 200 answers HTTP 200 with body code 500, any other status is the HTTP status (and body code).
     */
    public synchronized void failNext(String endpoint, int status) {
        failures.computeIfAbsent(endpoint, k -> new ArrayList<>()).add(status);
    }

    /** Test hook: the endpoint's requests wait unanswered until release (a slow network). */
    public synchronized void hold(String endpoint) {
        holds.put(endpoint, new CountDownLatch(1));
    }

    public synchronized void release(String endpoint) {
        CountDownLatch latch = holds.remove(endpoint);
        if (latch != null) {
            latch.countDown();
        }
    }

    /** Runs the stand-in: port from args[0], else -Dbackend.port, else 8080. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 8080);
        BackendStub stub = start(port);
        System.out.println("Backend stand-in (not the real server) on " + stub.baseUrl()
                + " ; API under " + stub.baseUrl() + "api/");
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** A request: form fields, query parameters and JSON body read through one accessor. */
    private static final class Req {
        final String name;
        final Headers headers;
        final byte[] body;
        final Map<String, String> query;
        final Map<String, String> form = new HashMap<>();
        JsonElement json = JsonNull.INSTANCE;

        Req(HttpExchange ex) throws IOException {
            String path = ex.getRequestURI().getPath().trim();
            path = path.replaceAll("^/+", "");
            name = path.startsWith("api/") ? path.substring(4).trim() : path;
            headers = ex.getRequestHeaders();
            body = ex.getRequestBody().readAllBytes();
            query = decodeForm(ex.getRequestURI().getRawQuery());
            String type = String.valueOf(headers.getFirst("Content-Type")).toLowerCase(Locale.ROOT);
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (type.contains("x-www-form-urlencoded")) {
                form.putAll(decodeForm(text));
            } else if (text.startsWith("{") || text.startsWith("[")) {
                json = JsonParser.parseString(text);
            }
        }

        String p(String key) {
            String v = form.get(key);
            if (v == null && json.isJsonObject()) {
                JsonElement e = json.getAsJsonObject().get(key);
                if (e != null && e.isJsonPrimitive()) {
                    v = e.getAsString();
                }
            }
            return v != null ? v : query.get(key);
        }

        String s(String key) {
            String v = p(key);
            return v == null ? "" : v.trim();
        }

        double d(String key, double def) {
            try {
                return Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int n(String key, int def) {
            return (int) Math.round(d(key, def));
        }

        boolean b(String key) {
            return "true".equalsIgnoreCase(s(key)) || "1".equals(s(key));
        }

        List<Integer> ints(String key) {
            List<Integer> list = new ArrayList<>();
            JsonElement e = json.isJsonObject() ? json.getAsJsonObject().get(key) : null;
            if (e != null && e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) {
                    try {
                        list.add((int) Math.round(x.getAsDouble()));
                    } catch (RuntimeException ignored) {
                        // not a number: skip it
                    }
                }
            }
            return list;
        }
    }

    private static Map<String, String> decodeForm(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                map.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                map.put(k, v);
            }
        }
        return map;
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = failOrWait(new Req(ex));
        } catch (Exception e) {
            e.printStackTrace();
            reply = envelope(500, "خطای داخلی سرور آزمایشی: " + e, null);
        }
        if (reply == DROP) {
            // Cut inside the body: a client retries a connection dropped before the headers, not this.
            ex.sendResponseHeaders(200, 1024);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply json(int status, JsonElement element) {
        return new Reply(status, "application/json; charset=utf-8", gson.toJson(element).getBytes(StandardCharsets.UTF_8));
    }

    private synchronized Reply envelope(int code, String message, JsonElement response) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("response", response == null ? JsonNull.INSTANCE : response);
        o.add("popUp", nextPopUp == null ? JsonNull.INSTANCE : nextPopUp);
        nextPopUp = null;
        return json(200, o);
    }

    private Reply ok(JsonElement response) {
        return envelope(200, "", response);
    }

    private static boolean tokenValid(String token) {
        if (token == null || token.trim().isEmpty()) {
            return false;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(CryptoManager.KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(CryptoManager.IV.getBytes(StandardCharsets.UTF_8)));
            byte[] plain = cipher.doFinal(Base64.getMimeDecoder().decode(token.trim()));
            Long.parseLong(new String(plain, StandardCharsets.UTF_8).trim());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Test hooks first (a held request waits, a failing one is answered as set), then the route. */
    private Reply failOrWait(Req r) throws InterruptedException {
        CountDownLatch hold;
        Integer failure = null;
        synchronized (this) {
            hold = holds.get(r.name);
            List<Integer> pending = failures.get(r.name);
            if (pending != null && !pending.isEmpty()) {
                failure = pending.remove(0);
                requestCounts.merge(r.name, 1, Integer::sum);
            }
        }
        if (hold != null) {
            hold.await(30, TimeUnit.SECONDS);
        }
        if (failure == null) {
            return route(r);
        }
        if (failure == 0) {
            return DROP;
        }
        Reply reply = envelope(failure == 200 ? 500 : failure, "خطای آزمایشی", null);
        return new Reply(failure, reply.type, reply.body);
    }

    private Reply route(Req r) {
        if (r.name.startsWith("images/")) {
            return new Reply(200, "image/png", PLACEHOLDER_PNG);
        }
        if (r.name.startsWith("pages/")) {
            String html = "<html><body dir=\"rtl\"><p>" + seed.home.deliveryText + "</p></body></html>";
            return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
        if (r.name.startsWith("videos/")) {
            // Not a real video: a plain file behind the home video row's and the discounts' links.
            return new Reply(200, "video/mp4", "stand-in video".getBytes(StandardCharsets.UTF_8));
        }
        if (r.name.startsWith("uploads/")) {
            return upload(r.name.substring("uploads/".length()));
        }
        if (r.name.equals("apiBaseURL.php")) {
            JsonObject o = new JsonObject();
            o.addProperty("apikala_baseURL", baseUrl() + "api/");
            o.addProperty("apipakhsh_baseURL", baseUrl() + "api/");
            o.addProperty("automation_baseURL", baseUrl() + "api/");
            return json(200, o);
        }
        if (r.name.equals("timeMiliSecond")) {
            return ok(gson.toJsonTree(System.currentTimeMillis()));
        }
        if (!tokenValid(r.headers.getFirst("atu-token"))) {
            JsonObject o = new JsonObject();
            o.addProperty("code", 401);
            o.addProperty("message", "توکن نامعتبر است");
            o.add("response", JsonNull.INSTANCE);
            o.add("popUp", JsonNull.INSTANCE);
            return json(401, o);
        }
        synchronized (this) {
            lastRequests.put(r.name, r);
            requestCounts.merge(r.name, 1, Integer::sum);
            return api(r);
        }
    }

    private Reply api(Req r) {
        switch (r.name) {
            // start-up, account and registration
            case "uiSetting":
                return ok(seed.uiSetting.deepCopy());
            case "versionControl":
                return ok(seed.version.deepCopy());
            case "userTerm":
                return ok(gson.toJsonTree(seed.terms));
            case "supportPhone":
            case "notExistCustomerMessage":
                return ok(gson.toJsonTree(seed.supportPhone));
            case "customerCheck":
                return customerCheck(r);
            case "sendVerificationCode":
                return sendVerificationCode(r);
            case "checkVerificationCode":
                return checkVerificationCode(r);
            case "checkPassword":
                return checkPassword(r);
            case "modifyPassword":
                return modifyPassword(r);
            case "applicationList":
                return applicationList();
            case "userVersion":
                return ok(new JsonArray());
            case "updateProfileImage":
                return updateProfileImage(r);
            case "userCities":
                return json(200, seed.cities.deepCopy());
            case "customerActivity":
                return ok(seed.registerLists.deepCopy());
            case "randomText":
                return envelope(200, seed.randomTextMessage, seed.randomText.deepCopy());
            case "uploadCustomerFile":
                return uploadCustomerFile(r);
            case "CustomersRegisterRequest":
                return registerRequest(r);
            // catalogue
            case "homePage":
                return homePage(r);
            case "products":
                return products(r);
            case "productDetail":
                return productDetail(r);
            case "makeFavorite":
                return makeFavorite(r);
            case "categoryList":
                return categoryList(r);
            case "brandList":
                return brandList();
            case "sortOrderList":
                return sortOrderList();
            case "discounts":
                return discounts(r);
            case "discountedBrands":
                return discountedBrands();
            // basket and orders
            case "numberOfRowBasket":
                return numberOfRowBasket(r);
            case "basketSetValidater":
                return countValidator(r);
            case "addToCart":
                return addToCart(r);
            case "basket":
                return basket(r);
            case "deleteFromCart":
                return deleteFromCart(r);
            case "insertOrder":
                return insertOrder(r);
            case "apipakhshOrders":
            case "kfpOrders":
                return orders(r);
            case "apipakhshOrderDetail":
            case "kfpOrderDetail":
                return orderDetail(r);
            case "downloadFactorAndroid":
                return invoice(r);
            // support chat
            case "supportShowChat":
                return showChat(r);
            case "supportCreateMessage":
                return createMessage(r);
            default:
                JsonObject o = new JsonObject();
                o.addProperty("code", 404);
                o.addProperty("message", "مسیر یافت نشد: " + r.name);
                return json(404, o);
        }
    }

    // ------------------------------------------------------------------ lookups and URLs

    private Seed.Customer customer(int id) {
        return seed.customers.stream().filter(c -> c.customerId == id).findFirst().orElse(null);
    }

    private Seed.Customer customerByMobile(String mobile) {
        return seed.customers.stream().filter(c -> c.mobile.equals(mobile)).findFirst().orElse(null);
    }

    private Seed.Product product(int id) {
        return seed.products.stream().filter(p -> p.id == id).findFirst().orElse(null);
    }

    private Seed.Brand brand(int id) {
        return seed.brands.stream().filter(b -> b.id == id).findFirst().orElse(null);
    }

    private Seed.Category category(int id) {
        return seed.categories.stream().filter(c -> c.id == id).findFirst().orElse(null);
    }

    private boolean inCategory(Seed.Product p, int categoryId) {
        for (Seed.Category c = category(p.categoryId); c != null; c = category(c.parentId)) {
            if (c.id == categoryId) {
                return true;
            }
            if (c.parentId == 0) {
                break;
            }
        }
        return false;
    }

    private String image(String path) {
        return baseUrl() + "images/" + path + ".png";
    }

    /** Product thumbnails: the app asks for /Large/ (zoom) and Products (basket) variants too. */
    private String productImage(Seed.Product p, String size, int index) {
        return image(size + "/p" + p.id + "_" + index);
    }

    private static String rial(long amount) {
        return String.format(Locale.US, "%,d ریال", amount);
    }

    // ------------------------------------------------------------------ basket state

    private LinkedHashMap<Integer, Row> basketOf(int customerId) {
        return baskets.computeIfAbsent(customerId, k -> new LinkedHashMap<>());
    }

    private int qty(int customerId, int productId) {
        Row row = basketOf(customerId).get(productId);
        return row == null ? 0 : row.qty;
    }

    private int rows(int customerId) {
        return basketOf(customerId).size();
    }

    private int discountSum(Seed.Discount d, int customerId) {
        int sum = 0;
        for (int productId : d.productIds) {
            sum += qty(customerId, productId);
        }
        return sum;
    }

    /** Products of a discount whose next step is at most 3 units away (their "+" pulses). */
    private JsonArray boundaryProducts(int customerId) {
        JsonArray ids = new JsonArray();
        for (Seed.Discount d : seed.discounts) {
            int sum = discountSum(d, customerId);
            for (Seed.Step s : d.steps) {
                if (s.from > sum) {
                    if (sum > 0 && s.from - sum <= 3) {
                        d.productIds.forEach(ids::add);
                    }
                    break;
                }
            }
        }
        return ids;
    }

    private Set<Integer> boughtProducts(int customerId) {
        Set<Integer> ids = new HashSet<>();
        for (Seed.Order o : seed.orders) {
            if (o.customerId == customerId) {
                o.lines.forEach(l -> ids.add(l.productId));
            }
        }
        return ids;
    }

    private List<Seed.Discount> discountsOf(Seed.Product p) {
        List<Seed.Discount> list = new ArrayList<>();
        for (Seed.Discount d : seed.discounts) {
            if (d.productIds.contains(p.id)) {
                list.add(d);
            }
        }
        return list;
    }

    private static int percentOff(Seed.Product p) {
        return p.price <= 0 ? 0 : (int) ((p.price - p.userPrice) * 100 / p.price);
    }

    // ------------------------------------------------------------------ account

    private JsonObject userInfo(Seed.Customer c) {
        JsonObject o = new JsonObject();
        o.addProperty("customerId", c.customerId);
        o.addProperty("customerName", c.customerName);
        o.addProperty("mobile", c.mobile);
        o.addProperty("image", c.image);
        o.addProperty("status", c.status);
        o.addProperty("cityId", c.cityId);
        o.addProperty("cityName", c.cityName);
        o.addProperty("address", c.address);
        o.addProperty("hasPassword", c.password != null && !c.password.isEmpty());
        return o;
    }

    private Reply customerCheck(Req r) {
        Seed.Customer c = customerByMobile(r.s("mobile"));
        if (c != null) {
            return ok(userInfo(c));
        }
        if (pendingMobiles.contains(r.s("mobile"))) {
            return envelope(415, seed.pendingMessage, null);
        }
        return envelope(404, seed.notExistMessage, null);
    }

    private Reply sendVerificationCode(Req r) {
        Seed.Customer c = customer(r.n("customerId", 0));
        if (c == null) {
            return envelope(404, "مشتری یافت نشد", null);
        }
        String code = String.format(Locale.US, "%04d", random.nextInt(10000));
        smsCodes.put(c.customerId, code);
        smsLog.add(new String[]{c.mobile, String.valueOf(c.customerId), code});
        System.out.println("[backend stand-in SMS] to " + c.mobile + " (customer " + c.customerId + "): code " + code);
        return envelope(200, "کد تایید برای شما پیامک شد", null);
    }

    private Reply checkVerificationCode(Req r) {
        int id = r.n("customerId", 0);
        String sent = smsCodes.get(id);
        String typed = toLatinDigits(r.s("smsCode"));
        if (customer(id) == null) {
            return envelope(404, "مشتری یافت نشد", null);
        }
        if (sent == null || !sent.equals(typed)) {
            return envelope(400, "کد وارد شده صحیح نیست", null);
        }
        smsCodes.remove(id);
        return envelope(200, "کد تایید شد", null);
    }

    private static String toLatinDigits(String s) {
        StringBuilder b = new StringBuilder();
        for (char ch : s.toCharArray()) {
            if (ch >= '۰' && ch <= '۹') {
                ch = (char) ('0' + ch - '۰');
            } else if (ch >= '٠' && ch <= '٩') {
                ch = (char) ('0' + ch - '٠');
            }
            b.append(ch);
        }
        return b.toString();
    }

    private Reply checkPassword(Req r) {
        Seed.Customer c = customer(r.n("customerId", 0));
        if (c == null) {
            return envelope(404, "مشتری یافت نشد", null);
        }
        if (c.password == null || c.password.isEmpty()) {
            return envelope(400, "برای این حساب رمز عبوری تعریف نشده است", null);
        }
        if (!c.password.equals(r.s("password"))) {
            return envelope(400, "رمز عبور اشتباه است", null);
        }
        return envelope(200, "", null);
    }

    private Reply modifyPassword(Req r) {
        Seed.Customer c = customer(r.n("customerId", 0));
        if (c == null) {
            return envelope(404, "مشتری یافت نشد", null);
        }
        String old = r.s("oldPassword");
        if (!old.isEmpty() && !old.equals(c.password)) {
            return envelope(400, "رمز عبور فعلی اشتباه است", null);
        }
        if (r.s("password").length() < 4) {
            return envelope(400, "رمز عبور باید دست کم ۴ حرف باشد", null);
        }
        c.password = r.s("password");
        return envelope(200, "رمز عبور ثبت شد", null);
    }

    private Reply applicationList() {
        JsonArray apps = new JsonArray();
        for (Seed.App a : seed.apps) {
            JsonObject o = new JsonObject();
            o.addProperty("id", a.id);
            o.addProperty("status", a.status);
            o.addProperty("closeMessage", a.closeMessage);
            o.addProperty("imageLink", image("apps/a" + a.id));
            apps.add(o);
        }
        return ok(apps);
    }

    private Reply updateProfileImage(Req r) {
        Seed.Customer c = customer(r.n("customerId", 0));
        if (c == null) {
            return envelope(404, "مشتری یافت نشد", null);
        }
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(r.s("imageBase64"));
        } catch (IllegalArgumentException e) {
            return envelope(400, "تصویر نامعتبر است", null);
        }
        if (bytes.length == 0) {
            return envelope(400, "تصویری دریافت نشد", null);
        }
        boolean png = bytes.length > 4 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
        c.image = keepUpload("profile_" + c.customerId + (png ? ".png" : ".jpg"), bytes);
        return envelope(200, "تصویر پروفایل به‌روز شد", null);
    }

    /** Stores an upload and returns the URL that serves it. */
    private String keepUpload(String fileName, byte[] bytes) {
        String name = (nextUpload++) + "_" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(name, bytes);
        return baseUrl() + "uploads/" + name;
    }

    private synchronized Reply upload(String name) {
        byte[] bytes = uploads.get(name);
        if (bytes == null) {
            return new Reply(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
        String lower = name.toLowerCase(Locale.ROOT);
        String type = lower.endsWith(".png") ? "image/png"
                : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg"
                : lower.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        return new Reply(200, type, bytes);
    }

    private Reply uploadCustomerFile(Req r) {
        StubFiles.Part part = StubFiles.multipartFile(r.headers.getFirst("Content-Type"), r.body, "file");
        if (part == null || part.data.length == 0) {
            return envelope(400, "فایلی دریافت نشد", null);
        }
        String fileName = part.fileName != null ? part.fileName : "file.bin";
        String link = keepUpload("type" + r.s("type") + "_" + fileName, part.data);
        return envelope(200, "فایل دریافت شد", gson.toJsonTree(link));
    }

    private Reply registerRequest(Req r) {
        String mobile = r.s("mobile");
        if (r.s("first_name").isEmpty() || r.s("last_name").isEmpty() || !mobile.matches("09\\d{9}")) {
            return envelope(400, "نام، نام خانوادگی و شماره همراه را درست وارد کنید", null);
        }
        if (customerByMobile(mobile) != null) {
            return envelope(400, "این شماره قبلا ثبت شده است", null);
        }
        pendingMobiles.add(mobile);
        return envelope(200, "درخواست ثبت‌نام شما ثبت شد و پس از بررسی فعال می‌شود", null);
    }

    // ------------------------------------------------------------------ catalogue

    private JsonObject productJson(Seed.Product p, int customerId) {
        Seed.Brand b = brand(p.brandId);
        Seed.Category g = category(p.categoryId);
        List<Seed.Discount> ds = discountsOf(p);
        int ordered = 0;
        for (Seed.Order o : seed.orders) {
            for (Seed.Line l : o.lines) {
                if (o.customerId == customerId && l.productId == p.id) {
                    ordered++;
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("productRef", p.id);
        o.addProperty("productName", p.name);
        o.addProperty("productCode", "P" + p.id);
        o.addProperty("brandRef", p.brandId);
        o.addProperty("brandName", b == null ? "" : b.name);
        o.addProperty("productGroupRef", p.categoryId);
        o.addProperty("productGroupName", g == null ? "" : g.name);
        o.addProperty("description", p.name + (b == null ? "" : " - " + b.name));
        o.addProperty("price", (double) p.price);
        o.addProperty("userPrice", (double) p.userPrice);
        o.addProperty("stock", p.stock);
        o.addProperty("stockDescription", p.stock > 0 ? "موجود" : "ناموجود");
        o.addProperty("stockToast", "موجودی این کالا به پایان رسیده است");
        o.addProperty("minimum", p.minimum);
        o.addProperty("maximum", p.maximum);
        o.addProperty("increaseStep", p.increaseStep);
        o.addProperty("unitName", p.unit);
        o.addProperty("isRation", false);
        o.addProperty("orderCnt", String.valueOf(ordered));
        o.addProperty("hasDiscountOffer", ds.isEmpty() ? "" : ds.get(0).title);
        o.addProperty("basketSelection", qty(customerId, p.id));
        return o;
    }

    /** ProductList of the lists (search, sub-categories, home). */
    private JsonObject productListJson(Seed.Product p, int customerId) {
        JsonObject o = productJson(p, customerId);
        o.addProperty("imageUrl", productImage(p, "Small", 1));
        o.addProperty("baseDiscount", String.valueOf(percentOff(p)));
        o.addProperty("offerBoundaryAnimate", false);
        return o;
    }

    private JsonObject searchBody(int customerId, String appTypeId, int categoryId, Integer brandId, int justDiscounted) {
        JsonObject o = new JsonObject();
        o.addProperty("customerId", customerId);
        o.addProperty("appTypeId", appTypeId.isEmpty() ? "1" : appTypeId);
        o.addProperty("cityId", 0);
        o.addProperty("categoryId", categoryId);
        JsonArray brands = new JsonArray();
        if (brandId != null) {
            brands.add(brandId);
        }
        o.add("brandIds", brands);
        o.add("productIds", new JsonArray());
        o.addProperty("sortOrder", "0");
        o.addProperty("stock", false);
        o.addProperty("priceTa", 0);
        o.addProperty("priceAs", 0);
        o.addProperty("justDiscounted", justDiscounted);
        o.addProperty("justFavorite", 0);
        o.addProperty("justBought", 0);
        o.addProperty("searchField", "");
        o.addProperty("deviceId", "");
        o.addProperty("discountId", 0);
        o.addProperty("bannerRef", 0);
        o.addProperty("justMyActivity", 0);
        return o;
    }

    private static JsonObject row(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private Reply homePage(Req r) {
        int cid = r.n("customerId", 0);
        String app = r.s("appTypeId");
        Seed.Home home = seed.home;
        JsonArray rows = new JsonArray();

        JsonArray banners = new JsonArray();
        for (int i = 0; i < home.banners.size(); i++) {
            Seed.Banner b = home.banners.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("title", b.title);
            o.addProperty("image", image("banners/banner" + (i + 1)));
            o.add("link", JsonNull.INSTANCE);
            o.add("searchBody", searchBody(cid, app, b.categoryId, null, 0));
            banners.add(o);
        }
        rows.add(row("offerBanner", banners));
        // The other banner rows show the same banners: the first alone, both side by side, both scrolling.
        JsonArray single = new JsonArray();
        single.add(banners.get(0).deepCopy());
        rows.add(row("singleBanner", single));
        rows.add(row("twoBanner", banners.deepCopy()));
        rows.add(row("scrollBanner", banners.deepCopy()));

        JsonArray actions = new JsonArray();
        for (Seed.Action a : home.actions) {
            JsonObject o = new JsonObject();
            o.addProperty("name", a.name);
            o.addProperty("image", image("actions/action" + a.action));
            o.addProperty("action", a.action);
            o.addProperty("description", "");
            actions.add(o);
        }
        rows.add(row(actions.size() >= 4 ? "fourLineAction" : actions.size() == 3 ? "threeLineAction" : "twoLineAction", actions));
        // Rows of two and three actions: the tabs (5 brands, 7 discounts, 8 categories) and a link (4).
        JsonArray two = new JsonArray();
        two.add(homeAction("برندها", 5, ""));
        two.add(homeAction("طرح‌های تخفیف", 7, ""));
        rows.add(row("twoLineAction", two));
        JsonArray three = new JsonArray();
        three.add(homeAction("دسته‌بندی‌ها", 8, ""));
        three.add(homeAction("شرایط ارسال", 4, baseUrl() + "pages/delivery.html"));
        three.add(homeAction("تخفیف‌دارها", 6, ""));
        rows.add(row("threeLineAction", three));

        JsonArray offered = new JsonArray();
        for (Seed.Product p : seed.products) {
            if (percentOff(p) > 0) {
                offered.add(productListJson(p, cid));
            }
        }
        JsonObject offer = new JsonObject();
        offer.addProperty("title", home.offerTitle);
        offer.add("Products", offered);
        offer.addProperty("background", "#FFF3E0");
        offer.add("discountBoundaryProduct", boundaryProducts(cid));
        offer.addProperty("endTime", "0");
        offer.addProperty("currentTime", String.valueOf(System.currentTimeMillis()));
        offer.add("searchBody", searchBody(cid, app, 0, null, 1));
        offer.addProperty("timerTextColor", "#E65100");
        offer.addProperty("image", image("home/offer"));
        rows.add(row("productList", offer));

        JsonArray categories = new JsonArray();
        for (Seed.Category c : seed.categories) {
            if (c.parentId == 0) {
                JsonObject o = new JsonObject();
                o.addProperty("name", c.name);
                o.addProperty("image", image("categories/c" + c.id));
                o.add("searchBody", searchBody(cid, app, c.id, null, 0));
                categories.add(o);
            }
        }
        rows.add(row("categoryList", categories));

        JsonArray brands = new JsonArray();
        for (Seed.Brand b : seed.brands) {
            JsonObject o = new JsonObject();
            o.addProperty("name", b.name);
            o.addProperty("image", image("brands/b" + b.id));
            o.add("searchBody", searchBody(cid, app, 0, b.id, 0));
            brands.add(o);
        }
        rows.add(row("brandList", brands));

        JsonObject delivery = new JsonObject();
        delivery.addProperty("deliveryTime", home.deliveryText);
        delivery.addProperty("background", image("home/delivery"));
        delivery.addProperty("link", baseUrl() + "pages/delivery.html");
        rows.add(row("deliveryTime", delivery));

        JsonObject video = new JsonObject();
        video.addProperty("title", home.offerTitle);
        video.addProperty("videoLink", baseUrl() + "videos/home.mp4");
        rows.add(row("video", video));
        return ok(rows);
    }

    private JsonObject homeAction(String name, int action, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("image", image("actions/action" + action));
        o.addProperty("action", action);
        o.addProperty("description", description);
        return o;
    }

    /** The product search; brand filtering is left out when withBrands is false (for the brand bar). */
    private List<Seed.Product> search(Req r, int customerId, boolean withBrands) {
        String keyword = r.s("searchField").toLowerCase(Locale.ROOT);
        int categoryId = r.n("categoryId", 0);
        int discountId = r.n("discountId", 0);
        int priceFrom = r.n("priceAs", 0);
        int priceTo = r.n("priceTa", 0);
        List<Integer> brandIds = r.ints("brandIds");
        List<Integer> productIds = r.ints("productIds");
        Set<Integer> faves = favorites.getOrDefault(customerId, Collections.emptySet());
        Set<Integer> bought = boughtProducts(customerId);
        List<Seed.Product> found = new ArrayList<>();
        for (Seed.Product p : seed.products) {
            boolean keep = (keyword.isEmpty() || p.name.toLowerCase(Locale.ROOT).contains(keyword)
                    || ("p" + p.id).equals(keyword))
                    && (categoryId == 0 || inCategory(p, categoryId))
                    && (!withBrands || brandIds.isEmpty() || brandIds.contains(p.brandId))
                    && (productIds.isEmpty() || productIds.contains(p.id))
                    && (r.n("justFavorite", 0) != 1 || faves.contains(p.id))
                    && (r.n("justBought", 0) != 1 || bought.contains(p.id))
                    && (r.n("justDiscounted", 0) != 1 || percentOff(p) > 0 || !discountsOf(p).isEmpty())
                    && (discountId == 0 || discountsOf(p).stream().anyMatch(d -> d.id == discountId))
                    && (!r.b("stock") || p.stock > 0)
                    && (priceFrom <= 0 || p.userPrice >= priceFrom)
                    && (priceTo <= 0 || p.userPrice <= priceTo);
            if (keep) {
                found.add(p);
            }
        }
        String sortKey = "";
        for (Seed.Sort s : seed.sortOrders) {
            if (s.id == r.n("sortOrder", 0)) {
                sortKey = s.key;
            }
        }
        switch (sortKey) {
            case "newest":
                found.sort(Comparator.comparingInt((Seed.Product p) -> p.id).reversed());
                break;
            case "priceAsc":
                found.sort(Comparator.comparingLong(p -> p.userPrice));
                break;
            case "priceDesc":
                found.sort(Comparator.comparingLong((Seed.Product p) -> p.userPrice).reversed());
                break;
            case "name":
                found.sort(Comparator.comparing(p -> p.name));
                break;
            default:
                break;
        }
        return found;
    }

    private Reply products(Req r) {
        int cid = r.n("customerId", 0);
        List<Seed.Product> found = search(r, cid, true);
        int page = Math.max(0, r.n("page", 0));
        int perPage = r.n("perPage", DEFAULT_PER_PAGE);
        if (perPage <= 0) {
            perPage = DEFAULT_PER_PAGE;
        }
        JsonArray items = new JsonArray();
        for (int i = page * perPage; i < Math.min(found.size(), (page + 1) * perPage); i++) {
            items.add(productListJson(found.get(i), cid));
        }
        List<Integer> selectedBrands = r.ints("brandIds");
        Set<Integer> brandsShown = new LinkedHashSet<>();
        for (Seed.Product p : search(r, cid, false)) {
            brandsShown.add(p.brandId);
        }
        JsonArray brandBar = new JsonArray();
        for (Seed.Brand b : seed.brands) {
            if (brandsShown.contains(b.id)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", b.id);
                o.addProperty("name", b.name);
                o.addProperty("img", image("brands/b" + b.id));
                o.addProperty("selected", selectedBrands.isEmpty() || selectedBrands.contains(b.id));
                brandBar.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("productLists", items);
        o.add("brandList", brandBar);
        o.add("discountBoundaryProduct", boundaryProducts(cid));
        o.addProperty("isSuggest", false);
        o.addProperty("numberOfRowBasket", rows(cid));
        return ok(o);
    }

    private Reply productDetail(Req r) {
        int cid = r.n("customerId", 0);
        Seed.Product p = product(r.n("productId", 0));
        if (p == null) {
            return envelope(404, "کالا یافت نشد", null);
        }
        JsonObject o = productJson(p, cid);
        o.addProperty("description2", "");
        o.addProperty("increaseStep", String.valueOf(p.increaseStep));
        o.addProperty("baseDiscount", percentOff(p));
        o.addProperty("fave", favorites.getOrDefault(cid, Collections.emptySet()).contains(p.id));
        JsonArray images = new JsonArray();
        for (int i = 1; i <= Math.max(1, p.images); i++) {
            images.add(productImage(p, "Large", i));
        }
        o.add("imageUrl", images);
        JsonArray discounts = new JsonArray();
        for (Seed.Discount d : discountsOf(p)) {
            discounts.add(discountJson(d, cid));
        }
        o.add("discounts", discounts);
        return ok(o);
    }

    private Reply makeFavorite(Req r) {
        int cid = r.n("customerId", 0);
        Seed.Product p = product(r.n("productId", 0));
        if (customer(cid) == null || p == null) {
            return envelope(404, "مشتری یا کالا یافت نشد", null);
        }
        Set<Integer> faves = favorites.computeIfAbsent(cid, k -> new LinkedHashSet<>());
        boolean fave = r.p("fave") == null ? !faves.contains(p.id) : r.b("fave");
        if (fave) {
            faves.add(p.id);
        } else {
            faves.remove(p.id);
        }
        return envelope(200, fave ? "به علاقه‌مندی‌ها اضافه شد" : "از علاقه‌مندی‌ها حذف شد", null);
    }

    private Reply categoryList(Req r) {
        int parent = r.n("categoryId", 0);
        int brandId = r.n("brandId", 0);
        JsonArray list = new JsonArray();
        for (Seed.Category c : seed.categories) {
            if (c.parentId != parent) {
                continue;
            }
            boolean hasBrand = brandId == 0;
            for (Seed.Product p : seed.products) {
                hasBrand |= p.brandId == brandId && inCategory(p, c.id);
            }
            if (hasBrand) {
                JsonObject o = new JsonObject();
                o.addProperty("id", c.id);
                o.addProperty("productGroupName", c.name);
                o.addProperty("imageUrl", image("categories/c" + c.id));
                list.add(o);
            }
        }
        return ok(list);
    }

    private Reply brandList() {
        JsonArray list = new JsonArray();
        for (Seed.Brand b : seed.brands) {
            JsonObject o = new JsonObject();
            o.addProperty("id", b.id);
            o.addProperty("brandName", b.name);
            o.addProperty("imageUrl", image("brands/b" + b.id));
            list.add(o);
        }
        return ok(list);
    }

    private Reply sortOrderList() {
        JsonArray list = new JsonArray();
        for (Seed.Sort s : seed.sortOrders) {
            JsonObject o = new JsonObject();
            o.addProperty("id", s.id);
            o.addProperty("title", s.title);
            o.addProperty("selected", false);
            list.add(o);
        }
        return ok(list);
    }

    private JsonObject discountJson(Seed.Discount d, int customerId) {
        int sum = discountSum(d, customerId);
        int rowsInBasket = 0;
        for (int productId : d.productIds) {
            rowsInBasket += qty(customerId, productId) > 0 ? 1 : 0;
        }
        JsonObject o = new JsonObject();
        o.addProperty("kfpVnDiscountId", d.id);
        o.addProperty("brandId", d.brandId);
        o.addProperty("discountTitle", d.title);
        o.addProperty("discountDec", d.description);
        o.addProperty("imageLink", image("discounts/d" + d.id));
        o.addProperty("videoLink", baseUrl() + "videos/discount" + d.id + ".mp4");
        o.addProperty("sumSelection", String.valueOf(sum));
        o.addProperty("cntRow", rowsInBasket);
        JsonArray steps = new JsonArray();
        for (Seed.Step s : d.steps) {
            JsonObject st = new JsonObject();
            st.addProperty("kfpVnDiscountStepId", s.id);
            st.addProperty("step", s.step);
            st.addProperty("selectionFrom", String.valueOf(s.from));
            st.addProperty("selectionTo", String.valueOf(s.to));
            st.addProperty("discountPercent", s.percent);
            st.addProperty("discountStepTitle", s.title);
            st.addProperty("bonusDescription", s.bonus);
            st.add("imageLink", JsonNull.INSTANCE);
            st.addProperty("isAchieved", sum >= s.from);
            steps.add(st);
        }
        o.add("steps", steps);
        return o;
    }

    private Reply discounts(Req r) {
        int cid = r.n("customerId", 0);
        List<Integer> ids = r.ints("discountIds");
        JsonArray list = new JsonArray();
        for (Seed.Discount d : seed.discounts) {
            if (ids.isEmpty() || ids.contains(d.id)) {
                list.add(discountJson(d, cid));
            }
        }
        if (list.size() == 0 && !ids.isEmpty()) {
            return envelope(404, "طرح تخفیف یافت نشد", null);
        }
        return ok(list);
    }

    private Reply discountedBrands() {
        JsonArray list = new JsonArray();
        JsonObject all = new JsonObject();
        all.addProperty("brandId", -1);
        all.addProperty("imageLink", image("brands/all"));
        list.add(all);
        Set<Integer> seen = new LinkedHashSet<>();
        for (Seed.Discount d : seed.discounts) {
            if (seen.add(d.brandId)) {
                JsonObject o = new JsonObject();
                o.addProperty("brandId", d.brandId);
                o.addProperty("imageLink", image("brands/b" + d.brandId));
                list.add(o);
            }
        }
        return ok(list);
    }

    // ------------------------------------------------------------------ basket and orders

    private Reply numberOfRowBasket(Req r) {
        JsonObject o = new JsonObject();
        o.add("productLists", new JsonArray());
        o.add("brandList", new JsonArray());
        o.add("discountBoundaryProduct", new JsonArray());
        o.addProperty("isSuggest", false);
        o.addProperty("numberOfRowBasket", rows(r.n("customerId", 0)));
        return ok(o);
    }

    private static int upperLimit(Seed.Product p) {
        return p.maximum > 0 ? Math.min(p.stock, p.maximum) : p.stock;
    }

    private Reply countValidator(Req r) {
        Seed.Product p = product(r.n("productId", 0));
        if (p == null) {
            return envelope(404, "کالا یافت نشد", null);
        }
        double wanted = r.d("selection", 0);
        int q = (int) Math.round(wanted);
        int step = Math.max(1, p.increaseStep);
        int max = upperLimit(p);
        boolean valid = wanted == q && (q == 0 || (q >= p.minimum && q <= max && q % step == 0));
        JsonObject o = new JsonObject();
        JsonArray options = new JsonArray();
        if (valid) {
            // An accepted count is put into the basket at once (the app then sets it again with addToCart).
            setQty(r.n("customerId", 0), p, q);
            options.add(option(q, p));
            o.addProperty("isCorrect", true);
            o.addProperty("message", "");
        } else {
            List<Integer> allowed = new ArrayList<>();
            for (int v = ((Math.max(1, p.minimum) + step - 1) / step) * step; v <= max; v += step) {
                allowed.add(v);
            }
            allowed.sort(Comparator.comparingInt(v -> Math.abs(v - q)));
            List<Integer> nearest = new ArrayList<>(allowed.subList(0, Math.min(4, allowed.size())));
            Collections.sort(nearest);
            if (nearest.isEmpty()) {
                nearest.add(0);
            }
            nearest.forEach(v -> options.add(option(v, p)));
            o.addProperty("isCorrect", false);
            o.addProperty("message", max < p.minimum ? "موجودی این کالا کافی نیست"
                    : "تعداد باید مضربی از " + step + " و بین " + p.minimum + " تا " + max + " باشد");
        }
        o.add("selectOptions", options);
        return ok(o);
    }

    private static JsonObject option(int qty, Seed.Product p) {
        JsonObject o = new JsonObject();
        o.addProperty("selectView", qty + " " + p.unit);
        o.addProperty("selectOptions", String.valueOf(qty));
        return o;
    }

    private Reply addToCart(Req r) {
        Seed.Customer c = customer(r.n("customerId", 0));
        Seed.Product p = product(r.n("productId", 0));
        if (c == null || p == null) {
            return envelope(404, "مشتری یا کالا یافت نشد", null);
        }
        int current = qty(c.customerId, p.id);
        int step = Math.max(1, p.increaseStep);
        long selection = Math.round(r.d("selection", 0));
        long wanted = r.b("isSet") ? selection : current + selection * step;
        if (wanted > 0 && wanted < p.minimum) {
            wanted = wanted > current ? p.minimum : 0; // below the minimum: round up when adding, drop when removing
        }
        if (wanted > current && wanted > p.stock) {
            return envelope(400, p.stock <= 0 ? "این کالا موجود نیست"
                    : "موجودی این کالا کافی نیست (حداکثر " + p.stock + " " + p.unit + ")", null);
        }
        if (wanted > current && p.maximum > 0 && wanted > p.maximum) {
            return envelope(400, "حداکثر تعداد سفارش این کالا " + p.maximum + " " + p.unit + " است", null);
        }
        wanted = Math.max(0, wanted);
        setQty(c.customerId, p, (int) wanted);
        JsonObject o = new JsonObject();
        o.addProperty("selection", (int) wanted);
        o.addProperty("countInBasket", rows(c.customerId));
        o.addProperty("unitName", p.unit);
        o.add("discountBoundaryProduct", boundaryProducts(c.customerId));
        return envelope(200, "سبد خرید به‌روز شد", o);
    }

    /** Sets a basket quantity of a known customer; 0 removes the row, a new row gets a new basketId. */
    private void setQty(int customerId, Seed.Product p, int qty) {
        if (customer(customerId) == null) {
            return;
        }
        LinkedHashMap<Integer, Row> basket = basketOf(customerId);
        if (qty <= 0) {
            basket.remove(p.id);
        } else if (basket.containsKey(p.id)) {
            basket.get(p.id).qty = qty;
        } else {
            basket.put(p.id, new Row(nextBasketId++, p.id, qty));
        }
    }

    private Reply basket(Req r) {
        Seed.Customer c = customer(r.n("customerId", 0));
        if (c == null) {
            return envelope(404, "مشتری یافت نشد", null);
        }
        JsonArray rowsJson = new JsonArray();
        long total = 0;
        long discount = 0;
        for (Row row : basketOf(c.customerId).values()) {
            Seed.Product p = product(row.productId);
            total += p.userPrice * row.qty;
            discount += (p.price - p.userPrice) * row.qty;
            JsonObject o = new JsonObject();
            o.addProperty("basketId", row.basketId);
            o.addProperty("productId", p.id);
            o.addProperty("name", p.name);
            o.addProperty("unit", p.unit);
            o.addProperty("productCode", "P" + p.id);
            o.addProperty("selection", row.qty);
            o.addProperty("stock", p.stock);
            o.addProperty("minimum", p.minimum);
            o.addProperty("maximum", p.maximum);
            o.addProperty("basketType", 1);
            o.addProperty("saleStep", (float) p.increaseStep);
            o.addProperty("salePrice", (double) p.price);
            o.addProperty("userPrice", (double) p.userPrice);
            o.addProperty("discount", (double) (p.price - p.userPrice) * row.qty);
            o.addProperty("tax", 0.0);
            o.addProperty("amountNut", (double) p.userPrice * row.qty);
            o.addProperty("amount", (double) p.price * row.qty);
            o.addProperty("img", productImage(p, "Small", 1));
            o.addProperty("isPrize", false);
            o.addProperty("isRemovedByUs", false);
            o.addProperty("isRation", false);
            o.addProperty("isChangeStock", row.qty > p.stock);
            o.addProperty("isChangePrice", false);
            rowsJson.add(o);
        }
        Seed.Delivery d = seed.delivery;
        JsonObject o = new JsonObject();
        o.addProperty("customerId", c.customerId);
        o.addProperty("customerMobile", c.mobile);
        o.addProperty("deliveryTimeId", d.deliveryTimeId);
        o.addProperty("delivery", d.text);
        o.addProperty("deliveryDec", d.description);
        o.add("deliverImageHelper", JsonNull.INSTANCE);
        o.addProperty("deliveryCostIsShow", true);
        o.addProperty("deliveryCostInt", d.cost);
        o.addProperty("deliveryCost", rial(d.cost));
        o.add("basketRows", rowsJson);
        o.addProperty("finalPrice", (double) total);
        o.addProperty("finalDiscount", (double) discount);
        return ok(o);
    }

    private Reply deleteFromCart(Req r) {
        Set<Integer> ids = new HashSet<>();
        if (r.json.isJsonArray()) {
            for (JsonElement e : r.json.getAsJsonArray()) {
                if (e.isJsonObject() && e.getAsJsonObject().has("basketId")) {
                    ids.add(e.getAsJsonObject().get("basketId").getAsInt());
                }
            }
        }
        int removed = 0;
        for (LinkedHashMap<Integer, Row> basket : baskets.values()) {
            int before = basket.size();
            basket.values().removeIf(row -> ids.contains(row.basketId));
            removed += before - basket.size();
        }
        if (!ids.isEmpty() && removed == 0) {
            return envelope(404, "ردیف سبد خرید یافت نشد", null);
        }
        return envelope(200, "از سبد خرید حذف شد", null);
    }

    private Reply insertOrder(Req r) {
        Seed.Customer c = customer(r.n("customerId", 0));
        if (c == null) {
            return envelope(404, "مشتری یافت نشد", null);
        }
        LinkedHashMap<Integer, Row> basket = basketOf(c.customerId);
        if (basket.isEmpty()) {
            return envelope(400, "سبد خرید شما خالی است", null);
        }
        for (Row row : basket.values()) {
            if (row.qty > product(row.productId).stock) {
                return envelope(430, "موجودی برخی کالاها تغییر کرده است. سبد خرید را بررسی کنید.", null);
            }
        }
        Seed.Order order = new Seed.Order();
        order.id = nextOrderId++;
        order.customerId = c.customerId;
        order.date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
        order.statusId = 1;
        order.statusTitle = "ثبت شده";
        order.registerInVn = true;
        order.deliveryCost = r.n("deliveryCost", seed.delivery.cost);
        for (Row row : basket.values()) {
            Seed.Product p = product(row.productId);
            Seed.Line line = new Seed.Line();
            line.productId = p.id;
            line.qty = row.qty;
            line.price = p.price;
            line.userPrice = p.userPrice;
            order.lines.add(line);
            p.stock -= row.qty;
        }
        seed.orders.add(order);
        basket.clear();
        return envelope(200, "سفارش شما با شماره " + order.id + " ثبت شد", null);
    }

    private static long orderAmount(Seed.Order o) {
        long sum = 0;
        for (Seed.Line l : o.lines) {
            sum += l.userPrice * l.qty;
        }
        return sum;
    }

    private Reply orders(Req r) {
        int cid = r.n("customerId", 0);
        JsonArray list = new JsonArray();
        for (int i = seed.orders.size() - 1; i >= 0; i--) {
            Seed.Order o = seed.orders.get(i);
            if (o.customerId != cid) {
                continue;
            }
            JsonObject j = new JsonObject();
            j.addProperty("id", o.id);
            j.addProperty("orderDate", o.date);
            j.addProperty("amount", rial(orderAmount(o)));
            j.addProperty("deliveryCost", rial(o.deliveryCost));
            j.addProperty("statusTitle", o.statusTitle);
            j.addProperty("statusId", o.statusId);
            j.addProperty("allStatus", ALL_ORDER_STATUSES);
            j.addProperty("registerInVn", o.registerInVn);
            list.add(j);
        }
        return ok(list);
    }

    private Seed.Order order(int id, int customerId) {
        for (Seed.Order o : seed.orders) {
            if (o.id == id && (customerId == 0 || o.customerId == customerId)) {
                return o;
            }
        }
        return null;
    }

    private Reply orderDetail(Req r) {
        Seed.Order order = order(r.n("orderId", 0), r.n("customerId", 0));
        if (order == null || order.lines.isEmpty()) {
            return envelope(404, "سفارش یافت نشد", null);
        }
        JsonArray lines = new JsonArray();
        int n = 1;
        for (Seed.Line l : order.lines) {
            Seed.Product p = product(l.productId);
            JsonObject o = new JsonObject();
            o.addProperty("rowOrder", String.valueOf(n++));
            o.addProperty("slug", "P" + l.productId);
            o.addProperty("productName", p == null ? "" : p.name);
            o.addProperty("image", p == null ? image("Small/unknown") : productImage(p, "Small", 1));
            o.addProperty("NoUnit1", String.valueOf(l.qty));
            o.addProperty("NoUnit2", "0");
            o.addProperty("custPrice", rial(l.price));
            o.addProperty("amount", rial(l.price * l.qty));
            o.addProperty("discount", rial((l.price - l.userPrice) * l.qty));
            o.addProperty("amountNut", rial(l.userPrice * l.qty));
            o.addProperty("Tax", "0");
            o.addProperty("addAmount", "0");
            o.addProperty("charge", "0");
            o.addProperty("prizeType", "0");
            o.addProperty("isFresh", "0");
            o.addProperty("IsKilo", "0");
            o.addProperty("userPrice", rial(l.userPrice));
            o.addProperty("registerInVn", order.registerInVn);
            lines.add(o);
        }
        return ok(lines);
    }

    private Reply invoice(Req r) {
        Seed.Order order = order(r.n("factorID", 0), r.n("customerId", 0));
        if (order == null) {
            return new Reply(404, "text/plain; charset=utf-8", "no such order".getBytes(StandardCharsets.UTF_8));
        }
        List<String> lines = new ArrayList<>();
        lines.add("Invoice " + order.id + " (" + r.s("type") + ") - backend stand-in");
        lines.add("Customer " + order.customerId + ", " + order.date);
        for (Seed.Line l : order.lines) {
            lines.add("P" + l.productId + " x " + l.qty + " = " + l.userPrice * l.qty + " IRR");
        }
        lines.add("Total " + orderAmount(order) + " IRR");
        return new Reply(200, "application/pdf", StubFiles.pdf(lines.toArray(new String[0])));
    }

    // ------------------------------------------------------------------ support chat

    private JsonArray chatOf(int customerId) {
        return chats.computeIfAbsent(customerId, k -> {
            JsonArray thread = new JsonArray();
            thread.add(chat("support", seed.chatWelcome));
            return thread;
        });
    }

    private static JsonObject chat(String senderType, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("senderType", senderType);
        o.addProperty("text", text);
        return o;
    }

    private Reply showChat(Req r) {
        if (customer(r.n("customerId", 0)) == null) {
            return envelope(404, "مشتری یافت نشد", null);
        }
        return ok(chatOf(r.n("customerId", 0)).deepCopy());
    }

    private Reply createMessage(Req r) {
        int cid = r.n("userId", r.n("customerId", 0));
        if (customer(cid) == null) {
            return envelope(404, "مشتری یافت نشد", null);
        }
        if (r.s("text").isEmpty()) {
            return envelope(400, "متن پیام خالی است", null);
        }
        chatOf(cid).add(chat("customer", r.s("text")));
        return envelope(200, "پیام شما ارسال شد", null);
    }
}
