/*
 * Memberless singleton Attribute, passed among the vararg options that Board's add helpers accept.
 */
package com.solleza.marbles.attributes.states

import com.solleza.marbles.attributes.Attribute

object Revert : Attribute() {}
