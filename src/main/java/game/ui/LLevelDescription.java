/*
 * Declares an empty public class with no fields or methods.
 */
package game.ui;

public class LLevelDescription {

}
