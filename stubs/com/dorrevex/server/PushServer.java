/*
 * Stand-in for the push server the com.dorrevex push SDK talks to: a plain server on this machine's
 * loopback only. start() opens it on free ports and points the SDK at it through the system
 * properties "dorrevex.api.host" (registration and settings, HTTP form posts answered in JSON) and
 * "dorrevex.push.host" (device connections); stop() closes it and clears them.
 * HTTP: /v1/push/device_token issues a device token; /v1/push/register answers a known token with
 * the id it issues for the device (kept for a device that registers again with its id or token),
 * an unknown token with RELOAD_DEVICE_TOKEN; /v1/push/settings stores the posted settings of a
 * device and answers with all of them. Errors answer {"meta":{"message"}} with a non-200 status.
 * Connections: CONNACK on accept, then SUBSCRIBE/UNSUBSCRIBE (SUBACK/UNSUBACK) and PUBACK.
 * deliver(id, message) publishes the message (qos 1, topic = the device id) to the connection
 * subscribed to that id and says whether the device acknowledged it; a muted device gets nothing.
 */
package com.dorrevex.server;

import com.dorrevex.internals.DefaultPublishOptions;
import com.dorrevex.internals.Publish;
import com.dorrevex.internals.PublishOptions;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class PushServer {
    private final HttpServer http;
    private final ServerSocket devices;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final Map<String, String> idsByToken = new ConcurrentHashMap<String, String>();
    private final Map<String, Map<String, String>> settings = new ConcurrentHashMap<String, Map<String, String>>();
    private final Map<String, Connection> subscribers = new ConcurrentHashMap<String, Connection>();
    private final Map<Integer, CountDownLatch> unacked = new ConcurrentHashMap<Integer, CountDownLatch>();
    private int lastMessageId;

    private PushServer() throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        http.createContext("/v1/push/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        devices = new ServerSocket(0, 50, loopback);
    }

    public static PushServer start() throws IOException {
        final PushServer server = new PushServer();
        server.http.start();
        Thread acceptor = new Thread(new Runnable() {
            public void run() {
                server.accept();
            }
        }, "PushServer");
        acceptor.setDaemon(true);
        acceptor.start();
        String host = server.devices.getInetAddress().getHostAddress();
        System.setProperty("dorrevex.api.host", host + ":" + server.http.getAddress().getPort());
        System.setProperty("dorrevex.push.host", host + ":" + server.devices.getLocalPort());
        return server;
    }

    public void stop() throws IOException {
        System.clearProperty("dorrevex.api.host");
        System.clearProperty("dorrevex.push.host");
        http.stop(0);
        devices.close();
        for (Connection c : subscribers.values())
            c.socket.close();
    }

    /** Whether the server issued this id to a device. */
    public boolean knows(String anId) {
        return settings.containsKey(anId);
    }

    /** Whether a connected device is subscribed to this id. */
    public boolean isSubscribed(String anId) {
        return subscribers.containsKey(anId);
    }

    /** Pushes a message to the device with this id; true once the device acknowledged it. */
    public boolean deliver(String anId, String message) throws IOException, InterruptedException {
        Connection connection = subscribers.get(anId);
        Map<String, String> device = settings.get(anId);
        if (connection == null || device == null || "true".equals(device.get("mute"))
                || Long.parseLong(device.containsKey("mute_until") ? device.get("mute_until") : "0") > System.currentTimeMillis())
            return false;
        PublishOptions options = new DefaultPublishOptions();
        options.setQos(1);
        options.setPayload(message.getBytes("UTF-8"));
        Publish publish = new Publish(anId, options);
        CountDownLatch acked = new CountDownLatch(1);
        synchronized (this) {
            publish.setMessageId(lastMessageId = lastMessageId % 65535 + 1);
        }
        unacked.put(publish.getMessageId(), acked);
        try {
            connection.write(publish.encode(), publish.getVariableHeader());
        } catch (Exception e) {
            return false;
        }
        return acked.await(5, TimeUnit.SECONDS);
    }

    // ---- HTTP ----

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> form = new ConcurrentHashMap<String, String>();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) != -1; )
            body.write(buffer, 0, n);
        for (String pair : body.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        JSONObject reply = new JSONObject();
        try {
            String anId = form.get("anid");
            if (form.get("key") == null || form.get("key").isEmpty()) {
                status = 401;
                reply.put("meta", new JSONObject().put("message", "Invalid app key."));
            } else if (path.equals("/v1/push/device_token")) {
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.add(token);
                reply.put("token", token);
            } else if (path.equals("/v1/push/register")) {
                String token = form.get("token");
                if (token == null || !tokens.contains(token)) {
                    reply.put("anid", "RELOAD_DEVICE_TOKEN");
                } else {
                    if (anId == null || !settings.containsKey(anId))
                        anId = idsByToken.containsKey(token) ? idsByToken.get(token) : UUID.randomUUID().toString().replace("-", "");
                    idsByToken.put(token, anId);
                    if (!settings.containsKey(anId))
                        settings.put(anId, new ConcurrentHashMap<String, String>());
                    form.remove("anid");
                    settings.get(anId).putAll(form);
                    reply.put("anid", anId);
                }
            } else if (path.equals("/v1/push/settings") && anId != null && settings.containsKey(anId)) {
                form.remove("anid");
                settings.get(anId).putAll(form);
                reply = new JSONObject(settings.get(anId));
            } else {
                status = 404;
                reply.put("meta", new JSONObject().put("message", "Unknown device or request."));
            }
        } catch (Exception e) {
            status = 500;
            reply = new JSONObject();
        }
        byte[] bytes = reply.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    // ---- device connections ----

    private void accept() {
        while (!devices.isClosed()) {
            try {
                final Connection connection = new Connection(devices.accept());
                Thread reader = new Thread(new Runnable() {
                    public void run() {
                        connection.serve();
                    }
                }, "PushServer-device");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private final class Connection {
        final Socket socket;

        Connection(Socket socket) {
            this.socket = socket;
        }

        synchronized void write(byte[]... parts) throws IOException {
            OutputStream out = socket.getOutputStream();
            for (byte[] part : parts)
                out.write(part);
            out.flush();
        }

        void serve() {
            try {
                // Sends CONNACK (return code 0) at once, before the device's CONNECT is read,
                // whereas an MQTT broker sends CONNACK only in answer to CONNECT and may refuse
                // it. The CONNECT packet then arrives as type 1, which the loop below reads and
                // ignores, so no client id, credentials or clean-session flag is checked.
                write(new byte[] { 0x20, 2, 0, 0 });
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    int type = in.readUnsignedByte() >> 4;
                    int length = 0;
                    for (int shift = 0, b = 0x80; (b & 0x80) != 0; shift += 7) {
                        b = in.readUnsignedByte();
                        length |= (b & 0x7f) << shift;
                    }
                    byte[] body = new byte[length];
                    in.readFully(body);
                    DataInputStream fields = new DataInputStream(new ByteArrayInputStream(body));
                    // Takes the first two body bytes of every packet as a packet id. A packet with
                    // an empty body, such as PINGREQ, makes this read fail and ends the
                    // connection, where an MQTT broker would answer PINGREQ with PINGRESP. A
                    // PUBLISH from the device (type 3) is read and dropped with no PUBACK, though
                    // a broker owes one at qos 1.
                    int messageId = fields.readUnsignedShort();
                    if (type == 4) {
                        CountDownLatch acked = unacked.remove(messageId);
                        if (acked != null)
                            acked.countDown();
                    } else if (type == 8 || type == 10) {
                        ByteArrayOutputStream reply = new ByteArrayOutputStream();
                        DataOutputStream replyFields = new DataOutputStream(reply);
                        replyFields.writeShort(messageId);
                        while (fields.available() > 0) {
                            String topic = fields.readUTF();
                            if (type == 8) {
                                fields.readByte();
                                // Replaces any earlier connection subscribed to the same topic, so
                                // deliver reaches only the latest subscriber, where an MQTT broker
                                // sends a message to every matching subscription. The next line
                                // grants qos 1 whatever qos was requested, where a broker grants
                                // at most the requested level.
                                subscribers.put(topic, this);
                                replyFields.writeByte(1);
                            } else {
                                subscribers.remove(topic, this);
                            }
                        }
                        write(new byte[] { (byte) (type == 8 ? 0x90 : 0xb0), (byte) reply.size() }, reply.toByteArray());
                    }
                }
            } catch (IOException e) {
                // the device went away
            }
            subscribers.values().removeIf(c -> c == this);
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }
}
