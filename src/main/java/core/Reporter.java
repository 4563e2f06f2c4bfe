package core;

import java.util.List;
import java.util.Map;

import connection.Connection;

/**
 * The game's pMax and "stuff" requests for the game's server, whose config messages DradeRo.MessageType names: the
 * ids of the configs the game wants, and create requests of a type with a map of values or a single value. Each
 * goes over the server connection as it comes, with the user id and custom value set before it (clear forgets
 * them). The messages' own names are hidden strings, so a request is told apart by its fields.
 */
public class Reporter {
    private static final Reporter INSTANCE = new Reporter();

    private String userId;
    private String custom;

    public static Reporter getInstance() {
        return INSTANCE;
    }

    public void setCodes(List<Integer> codes) {
        Request request = request();
        request.data.codes = codes;
        Connection.getInstance().send(request);
    }

    public void sendMap(int type, Map<String, String> values) {
        Request request = request();
        request.data.type = type;
        request.data.values = values;
        Connection.getInstance().send(request);
    }

    public void sendString(int type, String value) {
        Request request = request();
        request.data.type = type;
        request.data.value = value;
        Connection.getInstance().send(request);
    }

    public void clear() {
        userId = null;
        custom = null;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    private Request request() {
        Request request = new Request();
        request.data.userId = userId;
        request.data.custom = custom;
        return request;
    }

    /** One request: the ids, or a type with its values, and who asks. */
    public static class Request {
        public Data data = new Data();

        public static class Data {
            public List<Integer> codes;
            public Integer type;
            public Map<String, String> values;
            public String value;
            public String userId;
            public String custom;
        }
    }
}
