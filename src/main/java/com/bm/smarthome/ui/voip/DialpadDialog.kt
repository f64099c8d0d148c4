/*
 * Shows a number pad dialog that builds a dial string one key at a time and hands it to the caller
 * when the call button is pressed. Every digit, dot and backspace click edits one shared
 * StringBuilder and then copies it into the number text view through showText. The call button
 * reads the text view rather than the builder and passes that text to callClicked, which decides
 * what happens next.
 */
package com.bm.smarthome.ui.voip

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView

import com.bm.smarthome.R

/**
 * callClicked gets the dialed text exactly as typed, e.g. "192.1" after pressing 1, 9, 2, dot, 1;
 * digits and dots are not checked, so "1..2" is passed as is.
 */
class DialpadDialog(
    context: Context,
    private val callClicked: (String) -> Unit
) : Dialog(context) {
    /**
     * Holds the dial string across clicks; every key listener edits it before calling showText.
     */
    private val stringBuilder = StringBuilder()
    private var numberTextView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before setContentView, because a Dialog cannot request window features after
        // its content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_dial_pad)

        val number0Button = findViewById<Button>(R.id.number0Button)
        val number1Button = findViewById<Button>(R.id.number1Button)
        val number2Button = findViewById<Button>(R.id.number2Button)
        val number3Button = findViewById<Button>(R.id.number3Button)
        val number4Button = findViewById<Button>(R.id.number4Button)
        val number5Button = findViewById<Button>(R.id.number5Button)
        val number6Button = findViewById<Button>(R.id.number6Button)
        val number7Button = findViewById<Button>(R.id.number7Button)
        val number8Button = findViewById<Button>(R.id.number8Button)
        val number9Button = findViewById<Button>(R.id.number9Button)
        val numberDotButton = findViewById<Button>(R.id.numberDotButton)
        val backspaceButton = findViewById<ImageButton>(R.id.backspaceButton)
        numberTextView = findViewById<TextView>(R.id.numberTextView)
        val callButton = findViewById<Button>(R.id.callButton)

        number0Button.setOnClickListener {
            stringBuilder.append("0")
            showText()
        }

        number1Button.setOnClickListener {
            stringBuilder.append("1")
            showText()
        }

        number2Button.setOnClickListener {
            stringBuilder.append("2")
            showText()
        }

        number3Button.setOnClickListener {
            stringBuilder.append("3")
            showText()
        }

        number4Button.setOnClickListener {
            stringBuilder.append("4")
            showText()
        }

        number5Button.setOnClickListener {
            stringBuilder.append("5")
            showText()
        }

        number6Button.setOnClickListener {
            stringBuilder.append("6")
            showText()
        }

        number7Button.setOnClickListener {
            stringBuilder.append("7")
            showText()
        }

        number8Button.setOnClickListener {
            stringBuilder.append("8")
            showText()
        }

        number9Button.setOnClickListener {
            stringBuilder.append("9")
            showText()
        }

        numberDotButton.setOnClickListener {
            stringBuilder.append(".")
            showText()
        }

        backspaceButton.setOnClickListener {
            // Needed because lastIndex is -1 on an empty builder, and deleteCharAt(-1) would
            // throw.
            if (stringBuilder.isEmpty()) return@setOnClickListener
            stringBuilder.deleteCharAt(stringBuilder.lastIndex)
            showText()
        }

        callButton.setOnClickListener {
            // The text view matches the builder only after the first key press; before that it
            // shows whatever the layout set.
            callClicked(numberTextView?.text.toString())
        }
    }

    private fun showText() {
        numberTextView?.text = stringBuilder.toString()
    }
}
