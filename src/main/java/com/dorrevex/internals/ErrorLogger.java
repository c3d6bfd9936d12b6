/*
 * Declares a logging contract in which verbose, debug, warn and fatal take a Throwable, info takes
 * a message or a tag and message, error takes either or both, and flush and close are left to
 * implementations.
 */
package com.dorrevex.internals;

public abstract interface ErrorLogger
{
  public abstract void verbose(Throwable throwable);

  public abstract void debug(Throwable throwable);

  public abstract void info(String message);

  public abstract void warn(Throwable throwable);

  public abstract void error(String message, Throwable throwable);

  public abstract void error(Throwable throwable);

  public abstract void fatal(Throwable throwable);

  public abstract void flush();

  public abstract void close();

  public abstract void info(String tag, String message);
}
