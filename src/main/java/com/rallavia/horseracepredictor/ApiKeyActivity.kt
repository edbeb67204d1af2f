/*
 * Entry screen that gets the user's API key before the meeting screens. When USER_SETTINGS already
 * holds a non-empty key, it forwards straight to MeetingSelectionActivity. Otherwise it shows the
 * input form and, on a non-blank save, stores the trimmed key and moves on the same way.
 */
package com.rallavia.horseracepredictor

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity

class ApiKeyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val prefs = getSharedPreferences("USER_SETTINGS", MODE_PRIVATE)
        // The null default lets isNullOrEmpty treat a missing key and an empty one alike.
        val storedKey = prefs.getString("USER_API_KEY", null)

        // If an API key is already saved, skip this screen and go straight to MeetingSelectionActivity
        if (!storedKey.isNullOrEmpty()) {
            startActivity(Intent(this, MeetingSelectionActivity::class.java))
            finish()
            // Returning here stops setContentView and the listener setup from running for an
            // activity that is already finishing.
            return
        }

        setContentView(R.layout.activity_api_key)

        val apiKeyInput = findViewById<EditText>(R.id.apiKeyInput)
        val saveApiKeyButton = findViewById<Button>(R.id.saveApiKeyButton)

        // Prefill API key if it exists
        if (!storedKey.isNullOrEmpty()) {
            apiKeyInput.setText(storedKey)
        }

        saveApiKeyButton.setOnClickListener {
            // Trimming makes a whitespace-only entry count as empty and be rejected below.
            val enteredKey = apiKeyInput.text.toString().trim()

            if (enteredKey.isEmpty()) {
                Toast.makeText(this, "Please enter a valid API key", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Save the API key
            prefs.edit().putString("USER_API_KEY", enteredKey).apply()
            Toast.makeText(this, "API Key saved!", Toast.LENGTH_SHORT).show()

            // Move to MeetingSelectionActivity
            startActivity(Intent(this, MeetingSelectionActivity::class.java))
            // finish() keeps this screen out of the back stack, so Back from the meeting screen
            // does not return here.
            finish()
        }
    }
}
