/*
 * Pairs a Boolean flag, con, with a message string, msg.
 */
package com.eltavo.tamilmyanmarkalvi.modals

class ErrorMessager(val con:Boolean,val msg:String)
