/*
 * Writes the given message to Android's debug log under the tag "message".
 */
package com.eltavo.bluebooks.libby

import android.util.Log

class Hybic {

    companion object {
        fun logmsg(msg: String){
            Log.d("message",msg)
        }
    }
}
