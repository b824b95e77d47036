/*
 * Two threads share the socket. A single-thread executor opens it and writes every outgoing line
 * in call order; a reader thread, started once the socket is open, parses each received line and
 * posts it to the main looper. socket and out are read and written only by executor tasks, which
 * run one at a time. connect must be called before send: a send queued ahead of connect's task, or
 * after a failed connect, finds out null and its line is dropped.
 */
package app.game.net;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.game.mahjong.PageState;

/**
 * The TCP connection to the game's server. One line a message, its fields split by tabs:
 * type, status, mode, playerId, playerKey, the name of the room in rooms for that mode, content.
 * Connecting and sending run in order on one background thread, so a message sent before the
 * connection is up goes out once it is; what the server sends reaches listener on the main thread.
 */
public class NetworkClient {
  public GameListener listener;
  /** The room for each mode; a message carries the room of its own mode. */
  public SparseArray<RoomInfo> rooms = new SparseArray<RoomInfo>();
  /** The content of the last page (status 4) received. */
  public String lastContent;
  public String host;
  public int port;

  private final ExecutorService writer = Executors.newSingleThreadExecutor();
  private final Handler main = new Handler(Looper.getMainLooper());
  private Socket socket;
  private PrintWriter out;

  public NetworkClient(String host, int port) {
    this.host = host;
    this.port = port;
  }

  public void connect() {
    writer.execute(() -> {
      try {
        socket = new Socket(host, port);
        // Auto-flush sends each println out at once.
        out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        // The reader has its own thread, so a blocking readLine never holds up writes queued
        // behind it.
        new Thread(() -> read(in), "NetworkClient").start();
      } catch (IOException e) {
        Log.w("NetworkClient", "cannot reach " + host + ":" + port, e);
      }
    });
  }

  public void send(NetMessage msg) {
    RoomInfo room = rooms.get(msg.mode);
    // Built on the caller's thread, so the line keeps the message's fields as they were at the
    // call; a mode with no room sends an empty room field.
    String line = msg.type + "\t" + msg.status + "\t" + msg.mode + "\t" + msg.playerId + "\t"
        + text(msg.playerKey) + "\t" + (room == null ? "" : text(room.name)) + "\t" + text(msg.content);
    writer.execute(() -> {
      if (out != null) out.println(line);
    });
  }

  /** Ends the connection once what was sent before has gone out; later calls do nothing. */
  public void close() {
    if (writer.isShutdown()) return;
    writer.execute(() -> {
      try {
        if (socket != null) socket.close();
      } catch (IOException ignored) {
      }
    });
    // Tasks already queued, the close among them, still run after shutdown; closing the socket
    // makes the reader's readLine fail and its loop end.
    writer.shutdown();
  }

  private void read(BufferedReader in) {
    try {
      for (String line; (line = in.readLine()) != null; ) {
        // The limit of 7 keeps any tabs inside content as part of field 6, so a line whose last
        // two parts are a and b gives content a, tab, b; field 5, the room, is not read.
        String[] field = line.split("\t", 7);
        NetMessage msg = new NetMessage();
        msg.type = Integer.parseInt(field[0]);
        msg.status = Integer.parseInt(field[1]);
        msg.mode = Integer.parseInt(field[2]);
        msg.playerId = Integer.parseInt(field[3]);
        msg.playerKey = field[4];
        msg.content = field[6];
        if (msg.status == 4) msg.page = new PageState();
        // A new msg is made for each line, so every posted callback keeps its own.
        main.post(() -> listener.onMessage(msg, 1));
      }
    } catch (IOException | RuntimeException e) {
      // A closed connection or a line not in the format above ends the reading.
    }
  }

  private static String text(String value) {
    return value == null ? "" : value;
  }
}
