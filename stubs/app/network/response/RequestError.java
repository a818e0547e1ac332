// Stand-in for the network library's RequestError: the message of a failed request.
package app.network.response;

public class RequestError {
    public final String message;

    public RequestError(String message) {
        this.message = message;
    }
}
