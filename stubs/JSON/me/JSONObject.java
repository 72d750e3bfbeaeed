package JSON.me;

/* Stand-in for the JSON.me library that GetAds uses: it hands on to org.json. */
public class JSONObject {

    private final org.json.JSONObject json;

    public JSONObject(String source) throws Exception {
        json = new org.json.JSONObject(source);
    }

    public String getString(String key) throws Exception {
        return json.getString(key);
    }
}
