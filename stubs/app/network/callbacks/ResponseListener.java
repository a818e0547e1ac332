// Stand-in for the network library's ResponseListener: told of a response or a failed request.
package app.network.callbacks;

import app.network.response.RequestError;
import app.network.response.ResponseData;

public interface ResponseListener {
    void onResponse(Boolean success, ResponseData response);

    void onRequestError(String reqTag, RequestError error);
}
