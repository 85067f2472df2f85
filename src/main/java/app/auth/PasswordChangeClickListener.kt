/*
 * Drives the submit buttons of two password screens, chosen by type. Type 0 changes a known
 * password using stored credentials. Any other value completes a reset from an activation code,
 * using a user id taken from an Intent. Both paths run field checks through the activity's
 * validator and stop at the first failure. They then require a Wi-Fi or mobile connection, fill
 * the shared params object, POST its JSON text to a named endpoint through the app's API client
 * and show the activity's progress dialog. The activity, the payload kind and the type must agree,
 * or the casts throw on click.
 */
package app.auth

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import org.json.JSONObject
import lorlera.tuf.edu.pk.Activities.ChangePasswordActivity
import lorlera.tuf.edu.pk.Activities.ForgetChangePasswordActivity
import lorlera.tuf.edu.pk.R
import lorlera.tuf.edu.pk.LORLERA

/**
 * params is kept for the listener's lifetime and written on every submit. JSONObject.put replaces
 * existing keys, so a second submit overwrites the earlier values rather than adding new ones.
 */
class PasswordChangeClickListener(
    val target: AppCompatActivity,
    val params: JSONObject,
    val payload: Any,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                target as ChangePasswordActivity
                val prefs = payload as SharedPreferences
                // The || chain short-circuits: once a check fails, the later checks are skipped
                // and the handler returns without touching the network. For example, an empty old
                // password stops the chain at the first call.
                if (!target.validator!!.validateNotEmpty(
                        target.binding.changepasswordLastPassword,
                        target.binding.lastPassLayout,
                        target.getString(R.string.password)
                    ) ||
                    !target.validator!!.validateNotEmpty(
                        target.binding.cpPassword,
                        target.binding.CPPasswordLayout,
                        target.getString(R.string.new_password)
                    ) ||
                    !target.validator!!.validateNotEmpty(
                        target.binding.cpCpassword,
                        target.binding.cpCpasswordLayout,
                        target.getString(R.string.password)
                    ) ||
                    !target.validator!!.validateMatching(
                        target.binding.cpPassword,
                        target.binding.cpCpassword,
                        target.binding.cpCpasswordLayout,
                        target.getString(R.string.both_fields_not_macthing)
                    )
                ) {
                    return
                }

                // A null network, or any transport other than Wi-Fi or mobile, leads to the "No
                // Internet" toast with params left unchanged.
                val activeNetwork =
                    (target.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                        .activeNetworkInfo

                if (activeNetwork != null &&
                    (activeNetwork.type == ConnectivityManager.TYPE_WIFI || activeNetwork.type == ConnectivityManager.TYPE_MOBILE)
                ) {
                    params.put(
                        "old_password",
                        target.binding.changepasswordLastPassword.text.toString()
                    )
                    // When no user_id is stored, the default "none" is sent as its value, and the
                    // same holds for user_token below.
                    params.put("user_id", prefs.getString("user_id", "none")!!)
                    params.put(
                        "new_password",
                        target.binding.cpPassword.text.toString()
                    )
                    params.put("user_token", prefs.getString("user_token", "none")!!)
                    // token is a fixed string set on every submit rather than read from
                    // preferences.
                    params.put("token", "hello")

                    // The request body is the whole params object as JSON text, including any keys
                    // it already held before this click. The activity itself is passed to
                    // sendRequest as its second argument.
                    LORLERA.apiClient.getInstance().sendRequest(
                        "POST",
                        target,
                        params.toString(),
                        LORLERA.apiClient.getInstance().getUrl(
                            "resetpassword"
                        ),
                        null
                    )
                    // The dialog is configured and shown only after sendRequest has returned, and
                    // touching outside it does not dismiss it. progressDialog and validator must
                    // be non-null here, or the !! throws.
                    target.progressDialog!!.setTitle("Sending data")
                    target.progressDialog!!.setMessage("Please wait ...")
                    target.progressDialog!!.setCanceledOnTouchOutside(false)
                    target.progressDialog!!.show()
                } else {
                    Toast.makeText(target, "No Internet", Toast.LENGTH_SHORT).show()
                }
            }

            else -> {
                // Reached for every type other than 0. payload must be the Intent that opened the
                // reset screen, since it supplies user_id.
                target as ForgetChangePasswordActivity
                val intent = payload as Intent
                // The checks run in the same short-circuit order as the first path and end with
                // validateMatching on fpCpassword and fpCpPassword.
                if (!target.validator!!.validateNotEmpty(
                        target.binding.FPLastCode,
                        target.binding.FPCodeLayout,
                        target.getString(R.string.activation_code)
                    ) ||
                    !target.validator!!.validateNotEmpty(
                        target.binding.fpCpassword,
                        target.binding.FPPasswordLayout,
                        target.getString(R.string.new_password)
                    ) ||
                    !target.validator!!.validateNotEmpty(
                        target.binding.fpCpassword,
                        target.binding.FPCpasswordLayout,
                        target.getString(R.string.password)
                    ) ||
                    !target.validator!!.validateMatching(
                        target.binding.fpCpassword,
                        target.binding.fpCpPassword,
                        target.binding.FPCpasswordLayout,
                        target.getString(R.string.both_fields_not_macthing)
                    )
                ) {
                    return
                }

                val activeNetwork =
                    (target.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                        .activeNetworkInfo

                if (activeNetwork != null &&
                    (activeNetwork.type == ConnectivityManager.TYPE_WIFI || activeNetwork.type == ConnectivityManager.TYPE_MOBILE)
                ) {
                    params.put(
                        "activation_code",
                        target.binding.FPLastCode.text.toString()
                    )
                    // getIntExtra yields 0 when the Intent has no user_id, and that 0 is sent.
                    // Here user_id is put as a number, whereas the first path sends the stored
                    // string.
                    params.put("user_id", intent.getIntExtra("user_id", 0))
                    params.put(
                        "old_password",
                        target.binding.fpCpPassword.text.toString()
                    )
                    params.put(
                        "new_password",
                        target.binding.fpCpassword.text.toString()
                    )
                    params.put("token", "hello")

                    // Only the endpoint name and the key set differ from the first path; the
                    // dialog that follows is handled the same way.
                    LORLERA.apiClient.getInstance().sendRequest(
                        "POST",
                        target,
                        params.toString(),
                        LORLERA.apiClient.getInstance().getUrl(
                            "forgetChangepassword"
                        ),
                        null
                    )
                    target.progressDialog!!.setTitle("Sending data")
                    target.progressDialog!!.setMessage("Please wait ...")
                    target.progressDialog!!.setCanceledOnTouchOutside(false)
                    target.progressDialog!!.show()
                } else {
                    Toast.makeText(target, "No Internet", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

}
