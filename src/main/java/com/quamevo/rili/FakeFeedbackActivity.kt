/*
 * Runs a feedback screen whose back and submit controls share one click listener class, told apart
 * by the integer id given at construction. Submit needs an active network connection and non-empty
 * content and contact fields, then shows a success toast and closes the screen. The entered text
 * is only checked for length and is not read any further.
 */
package com.quamevo.rili

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import app.calendar.ResourceIds
import androidx.appcompat.app.AppCompatActivity as h

class FakeFeedbackActivity :h() {
    class FeedbackClickListener(private val id: Int , private val activity: FakeFeedbackActivity): View.OnClickListener{
        override fun onClick(v: View?) {
        // Id 0 goes back and id 1 validates and submits; any other id does nothing.
        when(id){
            0 -> {
                activity.onBackPressed()
            }
            1 -> {
               val  connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connectivityManager.activeNetworkInfo
                // If the device is offline or either field is empty, the click does nothing at
                // all: there is no message and the screen stays open.
                if (networkInfo != null && networkInfo.isConnected) {
                    if (activity.findViewById<AppCompatEditText>(ResourceIds.content).text.toString().length>0) {
                        if (activity.findViewById<AppCompatEditText>(ResourceIds.contact).text.toString().length>0) {
                            Toast.makeText(activity, R.string.succ, Toast.LENGTH_LONG).show()
                            activity.onBackPressed()
                        }
                    }
                }
            }
        }
        }

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fackfeedback)
        // The ids 0 and 1 passed here must match the branches in onClick.
        findViewById<AppCompatTextView>(ResourceIds.back).setOnClickListener(
            FeedbackClickListener(0,this)
        )
        findViewById<AppCompatButton>(ResourceIds.submit).setOnClickListener(
            FeedbackClickListener(1,this)
        )
    }
}
