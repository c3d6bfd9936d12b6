/*
 * Holds a string and returns a fresh char array copy on each getChars call.
 */
package com.dorrevex.internals;

public final class PasswordChars
  implements CharSource
{
  private String value;

  public PasswordChars(String value)
  {
    this.value = value;
  }

  @Override
  public final char[] getChars()
  {
    return this.value.toCharArray();
  }
}
