/*
 * Generic message body holding msg and type strings plus a typed data payload.
 */
package DradeRo;

import json.FieldName;

/**
 * 消息体
 */
public class BaseMessage<T> {
    @FieldName("")
    public String msg;
    @FieldName("")
    public String type;
    @FieldName("")
    public T data;
}
