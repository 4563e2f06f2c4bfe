/*
 * Minimal holder for just the tag and type fields of a message.
 */
package DradeRo;

/**
 * 消息体，用于获取主要字段
 */
public class Envelope {
    public String tag;
    public String type;
}
