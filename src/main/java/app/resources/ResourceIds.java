/*
 * Holds one public compile-time int constant for other code to reference.
 */
package app.resources;

public final class ResourceIds {
  public static final int resourceId = 2131296553;
}
