package stubs.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ApiStandInTest {
    private final HttpClient client = HttpClient.newHttpClient();
    private ApiStandIn api;

    @Before
    public void start() throws Exception {
        api = ApiStandIn.start(0);
    }

    @After
    public void stop() {
        api.stop();
    }

    private JsonObject send(HttpRequest.Builder request) throws Exception {
        return JsonParser.parseString(client.send(request.build(), HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
    }

    private JsonObject login(String email, String password) throws Exception {
        return send(HttpRequest.newBuilder(URI.create(api.baseUrl() + "auth/login"))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString("device_token=d1&email=" + email + "&password=" + password)));
    }

    @Test
    public void signsInChecksPasswordAndPagesACategory() throws Exception {
        JsonObject ok = login("amy%40example.com", "amy-pass-1");
        assertTrue(ok.get("error") == null || ok.get("error").isJsonNull());
        assertFalse(ok.get("access_token").getAsString().isEmpty());
        assertTrue(ok.get("expires_in").getAsLong() > System.currentTimeMillis() / 1000);

        JsonObject refused = login("amy%40example.com", "wrong");
        assertEquals("00401001", refused.getAsJsonObject("error").get("code").getAsString());
        assertFalse(refused.has("access_token"));

        JsonObject page = send(HttpRequest.newBuilder(URI.create(api.baseUrl() + "posts?filter_id=11&offset=0&limit=3")));
        assertEquals(5, page.getAsJsonObject("meta").get("total_count").getAsInt());
        assertEquals(3, page.getAsJsonArray("data").size());
        assertEquals("posts?filter_id=11&offset=3&limit=3", page.getAsJsonObject("meta").get("next").getAsString());
        for (JsonElement post : page.getAsJsonArray("data")) {
            boolean inCategory = false;
            for (JsonElement category : post.getAsJsonObject().getAsJsonArray("category")) {
                inCategory |= category.getAsJsonObject().get("id").getAsInt() == 11;
            }
            assertTrue(inCategory);
        }
        assertEquals(2001, page.getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsInt());
    }
}
