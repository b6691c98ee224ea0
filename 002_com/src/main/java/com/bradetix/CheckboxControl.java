/*
 * Makes a StringQuad of type "checkbox" from the enabled, disabled and name strings.
 */
package com.bradetix;

public class CheckboxControl extends StringQuad {
  public static final String TYPE = "checkbox";

  public CheckboxControl(String enabled, String disabled, String name) {
    super(TYPE, enabled, disabled, name);
  }
}
