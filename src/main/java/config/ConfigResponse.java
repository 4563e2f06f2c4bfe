/*
 * Holds one process-wide response in an eagerly created singleton. setResponse stores the value
 * first and posts second, so an ACTION listener reacting to CONFIG_UPDATED already reads the new
 * value through getResponse.
 */
package config;

import dispatch.Actions;
import event.EventBus;
import event.EventType;
import model.ResponseModels;

/** Keeps the last config response; a new one is announced on the event bus as CONFIG_UPDATED. */
public class ConfigResponse {
    private static final ConfigResponse INSTANCE = new ConfigResponse();
    /**
     * Stays null until the first setResponse call, so readers must allow for that.
     */
    private ResponseModels.ResponseWrapper response;

    public static ConfigResponse getInstance() {
        return INSTANCE;
    }

    public ResponseModels.ResponseWrapper getResponse() {
        return response;
    }

    public void setResponse(ResponseModels.ResponseWrapper response) {
        this.response = response;
        EventBus.getInstance().post(EventType.ACTION, Actions.Action.CONFIG_UPDATED);
    }
}
