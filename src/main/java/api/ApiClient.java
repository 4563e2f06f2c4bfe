package api;

/** connection.Connection under the name api.ApiClient. */
public class ApiClient extends connection.Connection {
}
