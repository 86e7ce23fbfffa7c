/*
 * Open, memberless base type whose singleton subclasses serve as option markers.
 */
package com.solleza.marbles.attributes

open class Attribute
