// Stand-in for the network library's ResponseData: the body of a response.
package app.network.response;

public class ResponseData {
    public final String data;

    public ResponseData(String data) {
        this.data = data;
    }
}
