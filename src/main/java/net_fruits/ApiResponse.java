package net_fruits;

/** DradeRo.BaseMessage under the name net_fruits.ApiResponse. */
public class ApiResponse<T> extends DradeRo.BaseMessage<T> {
}
