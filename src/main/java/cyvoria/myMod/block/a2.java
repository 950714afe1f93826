/*
 * Declares an empty public class with no fields or methods.
 */
package cyvoria.myMod.block;

public class a2 {
}
