/*
 * Base screen for activities that make network requests. It registers itself with the application
 * object when created and acts as both the request and response listener. A failed request cancels
 * the requests tagged with this activity's hash code and shows an error dialog. Any response makes
 * the subclass reload through reloadData.
 */
package hindi.remedies.home.homeremedies.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.network.callbacks.RequestListener;
import app.network.callbacks.ResponseListener;
import app.network.response.ErrorDialog;
import app.network.response.RequestError;
import app.network.response.ResponseData;

import hindi.remedies.home.homeremedies.RemedyApplication;

public abstract class NetworkActivity extends AppCompatActivity implements ResponseListener, RequestListener {

    /**
     * Called after every response, whatever its success flag, so subclasses refresh their views
     * here.
     */
    protected abstract void reloadData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on each creation, so a recreated activity registers again.
        RemedyApplication.getInstance().registerActivity(this);
    }


    @Override
    public void onRequestError(String reqTag, RequestError error) {
        // drop this screen's pending requests before reporting the failure
        RemedyApplication.getInstance().getNetworkClient(this)
                .cancelRequests(hashCode());
        // The dialog is generic: the tag and error details are not passed to it.
        new ErrorDialog(this).show();
    }

    @Override
    public void onResponse(Boolean success, ResponseData response) {
        reloadData();
    }

    /**
     * Does nothing here; subclasses may override it to react when a request starts.
     */
    @Override
    public void onRequestStart(String reqTag) {

    }
}
