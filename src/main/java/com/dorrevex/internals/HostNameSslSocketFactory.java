/*
 * Wraps another SSLSocketFactory and forwards every call to it, except that two socket-creating
 * overloads first write the caller's host string into the target InetAddress's private hostName
 * field. For a plain host-and-port request it resolves the name itself and connects through the
 * delegate by address. For layering over an existing socket it tags that socket's remote address.
 * The other overloads and both cipher-suite queries pass straight through unchanged.
 */
package com.dorrevex.internals;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocketFactory;

public final class HostNameSslSocketFactory extends SSLSocketFactory
{
  private SSLSocketFactory delegate;

  public HostNameSslSocketFactory(SSLSocketFactory delegate)
  {
    this.delegate = delegate;
  }

  // Sets the host name on the address via reflection so the delegate sees the original host
  private static void forceHostName(InetAddress address, String hostName)
  {
    // Any reflective failure, such as the field being absent or inaccessible, is swallowed, so
    // socket creation goes on with the address as resolved.
    try
    {
      Field hostNameField = InetAddress.class.getDeclaredField("hostName");
      hostNameField.setAccessible(true);
      hostNameField.set(address, hostName);
    }
    catch (Exception e)
    {
    }
  }

  @Override
  public final Socket createSocket(String host, int port)
    throws IOException
  {
    InetAddress address = InetAddress.getByName(host);
    forceHostName(address, host);
    return this.delegate.createSocket(address, port);
  }

  @Override
  public final Socket createSocket(String host, int port, InetAddress localAddress, int localPort)
    throws IOException
  {
    return this.delegate.createSocket(host, port, localAddress, localPort);
  }

  @Override
  public final Socket createSocket(InetAddress address, int port)
    throws IOException
  {
    return this.delegate.createSocket(address, port);
  }

  @Override
  public final Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
    throws IOException
  {
    return this.delegate.createSocket(address, port, localAddress, localPort);
  }

  @Override
  public final Socket createSocket(Socket socket, String host, int port, boolean autoClose)
    throws IOException
  {
    forceHostName(socket.getInetAddress(), host);
    return this.delegate.createSocket(socket, host, port, autoClose);
  }

  @Override
  public final String[] getDefaultCipherSuites()
  {
    return this.delegate.getDefaultCipherSuites();
  }

  @Override
  public final String[] getSupportedCipherSuites()
  {
    return this.delegate.getSupportedCipherSuites();
  }
}
