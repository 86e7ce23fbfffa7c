/*
 * Memberless singleton Attribute, passed among the vararg options that Board's add helpers accept.
 */
package com.solleza.marbles.attributes.directions

import com.solleza.marbles.attributes.Attribute

object Bottom : Attribute() {}
