package com.nortetec.redhat.listener

/**
 * Told by VoiceView when a recording has been recognised. what is 0 on success, otherwise the
 * SpeechRecognizer error code; length is the recording's length in seconds; result is the text.
 */
interface VoiceRecognitionListener {
    fun onVoiceRecognitionFinished(what: Int, length: Int, result: String)
}
