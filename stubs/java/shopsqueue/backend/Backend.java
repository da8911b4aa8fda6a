/*
 * Stand-in for the app's REST backend (the real server is not part of this project): an HTTP server
 * on localhost with its state in memory. It serves every endpoint of the app's Retrofit services and
 * the geocoding search of the location picker. The first admin account comes from admin.json and the
 * places that geocoding knows from places.json, both beside this class.
 *
 * Start it with: mvn -q compile exec:java -Dexec.mainClass=shopsqueue.backend.Backend
 * (port from the system property shopsqueue.backend.port, 8080 by default).
 */
package shopsqueue.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.stream.Collectors;

public final class Backend {
    static final int PAGE_SIZE = 10;
    /** Shops farther than this from the searched point are not "nearby". */
    static final double NEARBY_METRES = 50_000;

    /** An HTTP answer other than 200, with its status, and for a redirect where it leads. */
    static final class Status extends RuntimeException {
        final int code;
        final String location;

        Status(int code, String message) {
            this(code, message, null);
        }

        Status(int code, String message, String location) {
            super(message);
            this.code = code;
            this.location = location;
        }
    }

    static final class User {
        int id;
        String name, surname, email, password, role = "USER";
        boolean active = true, confirmed;
        Integer shopId;
    }

    static final class Session {
        int id, userId;
        String token;
        Date loginDate, lastUsageDate;
    }

    static final class Shop {
        int id;
        String name, address;
        double latitude, longitude;
    }

    static final class Booking {
        int id, userId, shopId;
        Date createdAt;
    }

    static final class Product {
        int id, shopId;
        String name, ean;
        double price;
    }

    static final class ShoppingList {
        int id, userId, shopId;
        List<Integer> productIds;
        boolean ready;
        Date createdAt;
    }

    static final class Place {
        String name, address;
        double latitude, longitude;
    }

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Integer> confirmations = new HashMap<>();
    final Map<Integer, Shop> shops = new LinkedHashMap<>();
    final Map<Integer, Set<Integer>> favourites = new HashMap<>();
    final Map<Integer, Booking> bookings = new LinkedHashMap<>();
    final Map<Integer, Product> products = new LinkedHashMap<>();
    final Map<Integer, ShoppingList> shoppingLists = new LinkedHashMap<>();
    final List<Place> places;
    int nextId = 1;
    final HttpServer server;

    private Backend(int port) throws IOException {
        Gson gson = new Gson();
        User admin = gson.fromJson(resource("admin.json"), User.class);
        admin.id = nextId++;
        admin.role = "ADMIN";
        admin.active = true;
        admin.confirmed = true;
        users.put(admin.id, admin);
        places = new ArrayList<>();
        for (JsonElement place : JsonParser.parseReader(resource("places.json")).getAsJsonArray())
            places.add(gson.fromJson(place, Place.class));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    /**
     * Starts a backend on the given port of this machine; 0 takes a free port.
     */
    public static Backend start(int port) throws IOException {
        Backend backend = new Backend(port);
        backend.server.start();
        return backend;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getUrl() {
        return "http://localhost:" + getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(Integer.getInteger("shopsqueue.backend.port", 8080));
        System.out.println("Shops Queue backend stand-in at " + backend.getUrl());
    }

    private static InputStreamReader resource(String name) {
        return new InputStreamReader(Backend.class.getResourceAsStream(name), StandardCharsets.UTF_8);
    }

    // region HTTP

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status = 200;
        String answer;
        try {
            JsonElement result;
            synchronized (this) {
                result = route(exchange.getRequestMethod(), exchange.getRequestURI().getRawPath(),
                        query(exchange.getRequestURI().getRawQuery()), body,
                        exchange.getRequestHeaders().getFirst("Authorization"));
            }
            answer = result == null ? "" : result.toString();
        } catch (Status e) {
            status = e.code;
            if (e.location != null)
                exchange.getResponseHeaders().set("Location", e.location);
            answer = "{\"message\":\"" + e.getMessage().replace("\"", "'") + "\"}";
        } catch (RuntimeException e) {
            status = 400;
            answer = "{\"message\":\"" + String.valueOf(e.getMessage()).replace("\"", "'") + "\"}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw == null || raw.isEmpty())
            return values;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            values.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return values;
    }

    JsonElement route(String method, String rawPath, Map<String, String> params, String body, String authorization) {
        String[] p = rawPath.replaceAll("^/+|/+$", "").split("/");
        String route = method + " " + String.join("/", p).replaceAll("(?<=/|^)\\d+(?=/|$)", "{}");
        // Requests that need no session
        switch (route) {
            case "POST auth/register":
                return register(JsonParser.parseString(body).getAsJsonObject());
            case "POST auth/login":
                Map<String, String> form = query(body);
                return login(form.get("email"), form.get("password"));
            default:
                break;
        }
        if (route.startsWith("GET auth/confirm/"))
            return confirm(p[2]);
        if (route.startsWith("GET geocoding/v5/"))
            return geocode(URLDecoder.decode(p[3].replaceAll("\\.json$", ""), StandardCharsets.UTF_8), params);

        Session session = authorization == null ? null
                : sessions.get(authorization.replaceFirst("^Bearer ", ""));
        if (session == null)
            throw new Status(401, "A valid session is required");
        session.lastUsageDate = new Date();
        User me = users.get(session.userId);
        JsonObject json = body.isEmpty() ? null : JsonParser.parseString(body).getAsJsonObject();
        switch (route) {
            case "POST auth/logout":
                sessions.remove(session.token);
                return null;
            case "GET users/me":
                return userJson(me);
            case "PUT users/me":
                return updateMe(me, json);
            case "GET users/me/sessions":
                return sessionsOf(me, session);
            case "DELETE users/me/sessions/{}":
                return revokeSession(me, id(p[3]));
            case "GET users/me/shopping-lists":
                return listsJson(shoppingLists.values().stream().filter(l -> l.userId == me.id).collect(Collectors.toList()));
            case "GET users":
                role(me, "ADMIN");
                return page(new ArrayList<>(users.values()), page(params), this::userJson);
            case "POST users":
                role(me, "ADMIN");
                return userJson(saveUser(new User(), json));
            case "GET users/{}":
                role(me, "ADMIN");
                return userJson(user(id(p[1])));
            case "PUT users/{}":
                role(me, "ADMIN");
                return userJson(saveUser(user(id(p[1])), json));
            case "DELETE users/{}":
                role(me, "ADMIN");
                deleteUser(user(id(p[1])));
                return null;
            case "GET users/{}/favourites":
                self(me, id(p[1]));
                return arrayOf(favourites.getOrDefault(me.id, Set.of()).stream().map(shops::get).collect(Collectors.toList()), this::shopJson);
            case "PUT users/{}/favourites/{}":
                self(me, id(p[1]));
                favourites.computeIfAbsent(me.id, k -> new LinkedHashSet<>()).add(shop(id(p[3])).id);
                return null;
            case "DELETE users/{}/favourites/{}":
                self(me, id(p[1]));
                favourites.getOrDefault(me.id, new LinkedHashSet<>()).remove(id(p[3]));
                return null;
            case "GET users/{}/bookings":
                self(me, id(p[1]));
                return arrayOf(bookings.values().stream().filter(b -> b.userId == me.id).collect(Collectors.toList()), this::bookingWithCount);
            case "GET shops":
                return page(new ArrayList<>(shops.values()), page(params), this::shopJson);
            case "POST shops":
                role(me, "ADMIN");
                return shopJson(saveShop(new Shop(), json));
            case "GET shops/nearby":
                return nearby(me, Double.parseDouble(params.get("lat")), Double.parseDouble(params.get("lng")), params.get("query"));
            case "GET shops/{}":
                return shopJson(shop(id(p[1])));
            case "PUT shops/{}":
                role(me, "ADMIN");
                return shopJson(saveShop(shop(id(p[1])), json));
            case "DELETE shops/{}":
                role(me, "ADMIN");
                deleteShop(shop(id(p[1])));
                return null;
            case "GET users/owners":
                role(me, "ADMIN");
                int shopId = shop(id(params.get("shopId"))).id;
                return page(users.values().stream().filter(u -> Integer.valueOf(shopId).equals(u.shopId)).collect(Collectors.toList()), page(params), this::userJson);
            case "POST shops/{}/bookings":
                return bookingWithCount(book(me, shop(id(p[1]))));
            case "GET shops/{}/bookings":
                return arrayOf(queue(ownShop(me, id(p[1]))), this::bookingJson);
            case "POST shops/{}/bookings/next":
                queue(ownShop(me, id(p[1]))).stream().findFirst().ifPresent(b -> bookings.remove(b.id));
                return null;
            case "DELETE shops/{}/bookings":
                queue(ownShop(me, id(p[1]))).forEach(b -> bookings.remove(b.id));
                return null;
            case "DELETE bookings/{}":
                Booking booking = bookings.get(id(p[1]));
                if (booking == null || booking.userId != me.id)
                    throw new Status(404, "No such booking");
                bookings.remove(booking.id);
                return null;
            case "GET shops/{}/products":
                int productsShop = shop(id(p[1])).id;
                return arrayOf(products.values().stream().filter(pr -> pr.shopId == productsShop).collect(Collectors.toList()), this::productJson);
            case "GET products/{}":
                return productJson(product(id(p[1])));
            case "POST shops/mine/products":
                return productJson(saveProduct(me, new Product(), json));
            case "PUT shops/mine/products/{}":
                return productJson(saveProduct(me, ownProduct(me, id(p[3])), json));
            case "DELETE shops/mine/products/{}":
                products.remove(ownProduct(me, id(p[3])).id);
                return null;
            case "GET shops/mine/shopping-lists":
                Shop mine = ownShop(me, me.shopId == null ? 0 : me.shopId);
                return listsJson(shoppingLists.values().stream().filter(l -> l.shopId == mine.id).collect(Collectors.toList()));
            case "POST shopping-lists":
                return listJson(order(me, json.getAsJsonArray("productIds")));
            case "DELETE shopping-lists/{}":
                ShoppingList list = shoppingLists.get(id(p[1]));
                if (list == null || list.userId != me.id)
                    throw new Status(404, "No such shopping list");
                shoppingLists.remove(list.id);
                return null;
            default:
                throw new Status(404, "No route for " + route);
        }
    }

    static int id(String value) {
        return Integer.parseInt(value);
    }

    static int page(Map<String, String> params) {
        return Integer.parseInt(params.getOrDefault("page", "0"));
    }

    // endregion

    // region Accounts and users

    JsonElement register(JsonObject json) {
        User user = new User();
        fill(user, json);
        if (user.password == null || user.password.isEmpty())
            throw new Status(400, "A password is required");
        users.put(user.id = nextId++, user);
        askConfirmation(user);
        return userJson(user);
    }

    void askConfirmation(User user) {
        user.confirmed = false;
        String code = UUID.randomUUID().toString();
        confirmations.put(code, user.id);
        System.out.println("Confirm " + user.email + " at " + getUrl() + "auth/confirm/" + code);
    }

    /** The confirmation code last sent to this email, as the printed link carries it. */
    public synchronized String confirmationCode(String email) {
        return confirmations.entrySet().stream()
                .filter(e -> users.containsKey(e.getValue()) && users.get(e.getValue()).email.equalsIgnoreCase(email))
                .map(Map.Entry::getKey).reduce((first, second) -> second).orElse(null);
    }

    /** Confirms the email, then leads to the app's login screen with the email filled in. */
    JsonElement confirm(String code) {
        Integer userId = confirmations.remove(code);
        if (userId == null || !users.containsKey(userId))
            throw new Status(404, "Unknown confirmation link");
        users.get(userId).confirmed = true;
        throw new Status(302, "Email confirmed", "shopsqueue://login/" + users.get(userId).email);
    }

    JsonElement login(String email, String password) {
        User user = users.values().stream().filter(u -> u.email.equalsIgnoreCase(String.valueOf(email))).findFirst().orElse(null);
        if (user == null || !user.password.equals(password) || !user.active)
            throw new Status(401, "Wrong email or password");
        if (!user.confirmed)
            throw new Status(403, "The email is not confirmed");
        Session session = new Session();
        session.id = nextId++;
        session.userId = user.id;
        session.token = UUID.randomUUID().toString();
        session.loginDate = session.lastUsageDate = new Date();
        sessions.put(session.token, session);
        JsonObject answer = new JsonObject();
        answer.addProperty("token", session.token);
        answer.add("user", userJson(user));
        return answer;
    }

    JsonElement updateMe(User me, JsonObject json) {
        String oldEmail = me.email;
        fill(me, json);
        if (!oldEmail.equalsIgnoreCase(me.email))
            askConfirmation(me);
        return userJson(me);
    }

    JsonElement sessionsOf(User me, Session current) {
        JsonArray array = new JsonArray();
        for (Session session : sessions.values()) {
            if (session.userId != me.id)
                continue;
            JsonObject json = new JsonObject();
            json.addProperty("id", session.id);
            json.addProperty("loginDate", date(session.loginDate));
            json.addProperty("lastUsageDate", date(session.lastUsageDate));
            json.addProperty("currentSession", session == current);
            array.add(json);
        }
        return array;
    }

    JsonElement revokeSession(User me, int sessionId) {
        if (!sessions.values().removeIf(s -> s.id == sessionId && s.userId == me.id))
            throw new Status(404, "No such session");
        return null;
    }

    /** Name, surname, email and, when given, password of a sign up or profile update. */
    void fill(User user, JsonObject json) {
        String email = json.get("email").getAsString();
        if (users.values().stream().anyMatch(u -> u != user && u.email.equalsIgnoreCase(email)))
            throw new Status(409, "The email is already in use");
        user.name = json.get("name").getAsString();
        user.surname = json.get("surname").getAsString();
        user.email = email;
        if (json.has("password") && !json.get("password").isJsonNull())
            user.password = json.get("password").getAsString();
    }

    User saveUser(User user, JsonObject json) {
        boolean created = user.id == 0;
        fill(user, json);
        if (user.password == null)
            throw new Status(400, "A password is required");
        user.role = json.get("role").getAsString();
        user.active = json.get("active").getAsBoolean();
        user.shopId = null;
        if (user.role.equals("OWNER")) {
            if (!json.has("shopId") || json.get("shopId").isJsonNull())
                throw new Status(400, "An owner needs a shop");
            user.shopId = shop(json.get("shopId").getAsInt()).id;
        }
        if (created) {
            user.confirmed = true;
            users.put(user.id = nextId++, user);
        }
        if (!user.active)
            sessions.values().removeIf(s -> s.userId == user.id);
        return user;
    }

    void deleteUser(User user) {
        users.remove(user.id);
        sessions.values().removeIf(s -> s.userId == user.id);
        bookings.values().removeIf(b -> b.userId == user.id);
        shoppingLists.values().removeIf(l -> l.userId == user.id);
        favourites.remove(user.id);
    }

    User user(int id) {
        User user = users.get(id);
        if (user == null)
            throw new Status(404, "No such user");
        return user;
    }

    static void role(User me, String role) {
        if (!me.role.equals(role))
            throw new Status(403, "Only for " + role);
    }

    static void self(User me, int userId) {
        if (me.id != userId)
            throw new Status(403, "Only for the user itself");
    }

    // endregion

    // region Shops, queues, products and orders

    Shop saveShop(Shop shop, JsonObject json) {
        shop.name = json.get("name").getAsString();
        shop.address = json.get("address").getAsString();
        shop.latitude = json.get("latitude").getAsDouble();
        shop.longitude = json.get("longitude").getAsDouble();
        if (shop.id == 0)
            shops.put(shop.id = nextId++, shop);
        return shop;
    }

    void deleteShop(Shop shop) {
        shops.remove(shop.id);
        bookings.values().removeIf(b -> b.shopId == shop.id);
        products.values().removeIf(p -> p.shopId == shop.id);
        shoppingLists.values().removeIf(l -> l.shopId == shop.id);
        favourites.values().forEach(set -> set.remove(shop.id));
        users.values().stream().filter(u -> Integer.valueOf(shop.id).equals(u.shopId)).forEach(u -> u.shopId = null);
    }

    Shop shop(int id) {
        Shop shop = shops.get(id);
        if (shop == null)
            throw new Status(404, "No such shop");
        return shop;
    }

    /** The owner's own shop: any other is forbidden. */
    Shop ownShop(User me, int shopId) {
        if (!me.role.equals("OWNER") || me.shopId == null || me.shopId != shopId)
            throw new Status(403, "Only for the owner of this shop");
        return shop(shopId);
    }

    JsonElement nearby(User me, double lat, double lng, String query) {
        Set<Integer> favourite = favourites.getOrDefault(me.id, Set.of());
        JsonArray array = new JsonArray();
        shops.values().stream()
                .filter(s -> query == null || query.isEmpty() || s.name.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT)))
                .filter(s -> distance(lat, lng, s.latitude, s.longitude) <= NEARBY_METRES)
                .sorted(Comparator.comparingDouble(s -> distance(lat, lng, s.latitude, s.longitude)))
                .forEach(s -> {
                    JsonObject json = shopJson(s);
                    json.addProperty("favourite", favourite.contains(s.id));
                    json.addProperty("distance", distance(lat, lng, s.latitude, s.longitude));
                    array.add(json);
                });
        return array;
    }

    List<Booking> queue(Shop shop) {
        return bookings.values().stream().filter(b -> b.shopId == shop.id).collect(Collectors.toList());
    }

    Booking book(User me, Shop shop) {
        if (bookings.values().stream().anyMatch(b -> b.userId == me.id && b.shopId == shop.id))
            throw new Status(409, "Already in this shop's queue");
        Booking booking = new Booking();
        booking.userId = me.id;
        booking.shopId = shop.id;
        booking.createdAt = new Date();
        bookings.put(booking.id = nextId++, booking);
        return booking;
    }

    Product product(int id) {
        Product product = products.get(id);
        if (product == null)
            throw new Status(404, "No such product");
        return product;
    }

    Product ownProduct(User me, int productId) {
        Product product = product(productId);
        ownShop(me, product.shopId);
        return product;
    }

    Product saveProduct(User me, Product product, JsonObject json) {
        product.shopId = ownShop(me, me.shopId == null ? 0 : me.shopId).id;
        product.name = json.get("name").getAsString();
        product.ean = json.get("ean").getAsString();
        product.price = json.get("price").getAsDouble();
        if (!product.ean.matches("\\d{13}") || product.price <= 0)
            throw new Status(400, "The EAN needs 13 digits and the price must be positive");
        if (product.id == 0)
            products.put(product.id = nextId++, product);
        return product;
    }

    ShoppingList order(User me, JsonArray ids) {
        List<Integer> productIds = new ArrayList<>();
        for (JsonElement id : ids)
            productIds.add(id.getAsInt());
        Set<Integer> shopIds = productIds.stream().map(id -> product(id).shopId).collect(Collectors.toSet());
        if (productIds.isEmpty() || shopIds.size() != 1)
            throw new Status(400, "The products must all come from one shop");
        ShoppingList list = new ShoppingList();
        list.userId = me.id;
        list.shopId = shopIds.iterator().next();
        list.productIds = productIds;
        list.createdAt = new Date();
        shoppingLists.put(list.id = nextId++, list);
        return list;
    }

    // endregion

    // region Geocoding, in the shape of the Mapbox geocoding API

    JsonElement geocode(String query, Map<String, String> params) {
        String token = params.get("access_token");
        if (token == null || token.isEmpty())
            throw new Status(401, "An access token is required");
        Double[] reverse = point(query);
        Double[] near = params.containsKey("proximity") ? point(params.get("proximity")) : reverse;
        JsonArray features = new JsonArray();
        places.stream()
                .filter(place -> reverse != null || (place.name + " " + place.address).toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT)))
                .sorted(Comparator.comparingDouble(place -> near == null ? 0 : distance(near[1], near[0], place.latitude, place.longitude)))
                .limit(reverse != null ? 1 : 5)
                .forEach(place -> features.add(feature(place)));
        JsonObject response = new JsonObject();
        response.addProperty("type", "FeatureCollection");
        JsonArray queryArray = new JsonArray();
        queryArray.add(query);
        response.add("query", queryArray);
        response.add("features", features);
        response.addProperty("attribution", "Shops Queue stand-in");
        return response;
    }

    /** "longitude,latitude", or null for a text query. */
    static Double[] point(String value) {
        String[] parts = value == null ? new String[0] : value.split(",");
        try {
            return parts.length == 2 ? new Double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static JsonObject feature(Place place) {
        JsonArray center = new JsonArray();
        center.add(place.longitude);
        center.add(place.latitude);
        JsonObject geometry = new JsonObject();
        geometry.addProperty("type", "Point");
        geometry.add("coordinates", center);
        JsonArray placeType = new JsonArray();
        placeType.add("address");
        JsonObject feature = new JsonObject();
        feature.addProperty("id", "address." + Math.abs((place.name + place.address).hashCode()));
        feature.addProperty("type", "Feature");
        feature.add("place_type", placeType);
        // Relevance is always 1 here; Mapbox scores each feature between 0 and 1 by how well it
        // matches the query.
        feature.addProperty("relevance", 1);
        feature.addProperty("text", place.name);
        feature.addProperty("place_name", place.name + ", " + place.address);
        feature.add("center", center);
        feature.add("geometry", geometry);
        feature.add("properties", new JsonObject());
        return feature;
    }

    // endregion

    // region JSON of the app's data classes

    static String date(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    interface ToJson<T> {
        JsonElement json(T value);
    }

    static <T> JsonArray arrayOf(List<T> values, ToJson<T> toJson) {
        JsonArray array = new JsonArray();
        values.forEach(value -> array.add(toJson.json(value)));
        return array;
    }

    static <T> JsonObject page(List<T> all, int page, ToJson<T> toJson) {
        JsonObject json = new JsonObject();
        json.addProperty("page", page);
        json.addProperty("totalItems", all.size());
        int from = Math.min(all.size(), page * PAGE_SIZE);
        json.add("data", arrayOf(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)), toJson));
        return json;
    }

    JsonObject userJson(User user) {
        JsonObject json = new JsonObject();
        json.addProperty("id", user.id);
        json.addProperty("name", user.name);
        json.addProperty("surname", user.surname);
        json.addProperty("email", user.email);
        json.addProperty("role", user.role);
        json.addProperty("active", user.active);
        if (user.shopId != null && shops.containsKey(user.shopId))
            json.add("shop", shopJson(shops.get(user.shopId)));
        return json;
    }

    JsonObject shopJson(Shop shop) {
        JsonObject json = new JsonObject();
        json.addProperty("id", shop.id);
        json.addProperty("name", shop.name);
        json.addProperty("address", shop.address);
        json.addProperty("latitude", shop.latitude);
        json.addProperty("longitude", shop.longitude);
        json.addProperty("count", queue(shop).size());
        return json;
    }

    JsonObject bookingJson(Booking booking) {
        JsonObject json = new JsonObject();
        json.addProperty("id", booking.id);
        json.add("user", userJson(users.get(booking.userId)));
        json.addProperty("createdAt", date(booking.createdAt));
        return json;
    }

    /** A user's booking, with how many bookings of the same shop come before it. */
    JsonObject bookingWithCount(Booking booking) {
        JsonObject json = new JsonObject();
        json.addProperty("id", booking.id);
        json.add("shop", shopJson(shops.get(booking.shopId)));
        json.addProperty("createdAt", date(booking.createdAt));
        json.addProperty("queueCount", queue(shops.get(booking.shopId)).indexOf(booking));
        return json;
    }

    JsonObject productJson(Product product) {
        JsonObject json = new JsonObject();
        json.addProperty("id", product.id);
        json.addProperty("name", product.name);
        json.addProperty("ean", product.ean);
        json.addProperty("price", product.price);
        return json;
    }

    JsonArray listsJson(List<ShoppingList> lists) {
        return arrayOf(lists, this::listJson);
    }

    JsonObject listJson(ShoppingList list) {
        User user = users.get(list.userId);
        List<Product> items = list.productIds.stream().filter(products::containsKey).map(products::get).collect(Collectors.toList());
        JsonObject json = new JsonObject();
        json.addProperty("id", list.id);
        json.add("shop", shopJson(shops.get(list.shopId)));
        json.addProperty("userName", user.name + " " + user.surname);
        json.add("products", arrayOf(items, this::productJson));
        json.addProperty("total", Math.round(items.stream().mapToDouble(pr -> pr.price).sum() * 100) / 100.0);
        json.addProperty("ready", list.ready);
        json.addProperty("createdAt", date(list.createdAt));
        return json;
    }

    // endregion
}
