/*
 * A stand-in for the game's server, which is not part of this project: just enough of it for the
 * game screen to run against. Run as: java stubs/StandInServer.java PORT (0 picks a free port).
 * It listens on loopback and prints "listening on PORT", then each line a client sends. A join
 * (type 1) is answered with a status-3 message made from the player and room it carried. Each line
 * typed on standard input, a status number and then its text (for example "2 Game over"), is sent
 * to every client. Lines are NetworkClient's: type, status, mode, playerId, playerKey, room,
 * content, split by tabs.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInServer {
  static final List<PrintWriter> clients = new CopyOnWriteArrayList<>();

  public static void main(String[] args) throws IOException {
    ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress());
    System.out.println("listening on " + server.getLocalPort());
    Thread console = new Thread(StandInServer::console);
    console.setDaemon(true);
    console.start();
    while (true) {
      Socket socket = server.accept();
      new Thread(() -> serve(socket)).start();
    }
  }

  static void serve(Socket socket) {
    try (socket) {
      BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
      PrintWriter out = new PrintWriter(socket.getOutputStream(), true, StandardCharsets.UTF_8);
      clients.add(out);
      for (String line; (line = in.readLine()) != null; ) {
        System.out.println("got " + line);
        String[] field = line.split("\t", 7);
        if (field[0].equals("1")) {
          out.println(message(3, "Player " + field[4] + " (id " + field[3] + ") joined " + field[5]));
        }
      }
      clients.remove(out);
      System.out.println("closed");
    } catch (IOException | RuntimeException e) {
      System.out.println("dropped: " + e);
    }
  }

  static void console() {
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
    try {
      for (String line; (line = in.readLine()) != null; ) {
        String[] typed = line.trim().split(" ", 2);
        try {
          String text = message(Integer.parseInt(typed[0]), typed.length > 1 ? typed[1] : "");
          clients.forEach(out -> out.println(text));
        } catch (NumberFormatException e) {
          System.out.println("type a status number, then its text");
        }
      }
    } catch (IOException e) {
      System.out.println("console: " + e);
    }
  }

  static String message(int status, String content) {
    return "0\t" + status + "\t0\t0\t\t\t" + content;
  }
}
