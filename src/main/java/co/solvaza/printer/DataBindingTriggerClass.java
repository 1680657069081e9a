/*
 * Declares an empty public class with no fields or methods.
 */
package co.solvaza.printer;

public class DataBindingTriggerClass {
}
