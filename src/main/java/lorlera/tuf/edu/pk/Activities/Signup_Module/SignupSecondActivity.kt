/*
 * Second signup screen: it inflates its view binding, keeps the username and regis values from the
 * launching intent, warns by toast when no Wi-Fi or mobile network is active, and on submit shows
 * a confirmation toast and opens LoginActivity.
 */
package lorlera.tuf.edu.pk.Activities.Signup_Module

import api.ResponseListener
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import database.SugarDbHelper
import lorlera.tuf.edu.pk.Activities.LoginActivity
import lorlera.tuf.edu.pk.databinding.SignupSecondBinding

class SignupSecondActivity : AppCompatActivity(), ResponseListener {

    companion object{
        const val DEFAULT_VALUE = 0
    }

    lateinit var binding: SignupSecondBinding

    lateinit var presenter : SugarDbHelper

    var pendingText1: String = ""
    var pendingText2: String = ""
    var pendingText3: String = ""
    var pendingText4: String = ""

    var username:String=""
    var regis:String=""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SignupSecondBinding.inflate(layoutInflater)
        setContentView(binding.root)

        presenter = SugarDbHelper(this)

        // A missing extra yields null, and Kotlin's toString on null stores the text "null", so
        // these fields never hold null.
        username = intent.getStringExtra("username").toString()
        regis = intent.getStringExtra("regis").toString()

        val connectivityManager = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
        // This only warns: an active network of any other type, such as ethernet, also triggers
        // the toast, and setup continues either way.
        if (activeNetworkInfo == null || (activeNetworkInfo.type != ConnectivityManager.TYPE_WIFI && activeNetworkInfo.type != ConnectivityManager.TYPE_MOBILE)) {
            Toast.makeText(this, "Internet Not Connected ...", Toast.LENGTH_SHORT).show()
        }

        binding.submitButton.setOnClickListener {

                Toast.makeText(this, "Your profile has been created successfully ...", Toast.LENGTH_SHORT).show()
                // The click runs no check or save, and finish is not called, so this screen stays
                // on the back stack.
                startActivity(Intent(this, LoginActivity::class.java))
        }


    }

    override fun onResponse(response: String, tag: String) {
    }

    override fun onFailure(error: String) {
    }

}
