package app.auth

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.Toast
import org.json.JSONObject
import lorlera.tuf.edu.pk.Activities.ForgetChangePasswordActivity
import lorlera.tuf.edu.pk.Activities.ForgetPasswordActivity
import lorlera.tuf.edu.pk.R
import lorlera.tuf.edu.pk.LORLERA

//BUTTON CLICK LISTENER

class ForgetPasswordListener(val activity: ForgetPasswordActivity, val mode: Int) : View.OnClickListener {

    //procedure for each activity instance behaviour according to click index
    override fun onClick(view: View) {
        // Mode 0 sends the reset request for the entered email; any other mode only opens
        // ForgetChangePasswordActivity.
        when (mode) {
            0 -> {
                // Only wifi or mobile counts as connected; a null activeNetworkInfo leaves the
                // type null, so the "not connected" toast is shown instead.
                var connectivityManager: ConnectivityManager?
                var networkInfo: NetworkInfo?

                //getting connectivity manager from system
                connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                //getting network info from connectivity manager
                networkInfo = connectivityManager?.activeNetworkInfo

                //if network info is not null for android confirm device has active wifi or mobile network
                if (networkInfo?.type == ConnectivityManager.TYPE_WIFI || networkInfo?.type == ConnectivityManager.TYPE_MOBILE)
                {
                    //if not empty assign to activity properties
                    if (activity.helper!!.validateNotEmpty(activity.binding.fpEmail, activity.binding.emailFpLayout, activity.getString(R.string.Email))) {
                        // Read only after validateNotEmpty passes, so an empty field never sends a
                        // request.
                        activity.email = activity.binding.fpEmail.text.toString()

                        //creating and assigning parameters for the request
                        val parametersJsonObject = JSONObject()
                        parametersJsonObject.put("email", activity.email)
                        parametersJsonObject.put("token", "hello")

                        //passing parameters with post url to connector to send request
                        LORLERA.apiClient.getInstance().sendRequest("POST", activity, parametersJsonObject.toString(), LORLERA.apiClient.getInstance().getUrl("forgetpassword"), null)

                        //initializing progress dialog widget
                        activity.progressDialog!!.setTitle("Sending data")
                        activity.progressDialog!!.setMessage("Please wait ...")
                        // Touching outside must not close the dialog while the request is pending.
                        activity.progressDialog!!.setCanceledOnTouchOutside(false)
                        activity.progressDialog!!.show()
                    }
                }
                else
                {
                    // No request is sent without an active wifi or mobile network.
                    Toast.makeText(activity, "Internet Not Connected ...", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                activity.startActivity(Intent(activity, ForgetChangePasswordActivity::class.java))
            }
        }
    }
}
