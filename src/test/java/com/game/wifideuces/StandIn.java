/*
 * Starts StandInServer in a child JVM on port 0 and reads the bound port from its first output
 * line. A daemon thread then queues every later line for next() to poll. send() writes to the
 * child's standard input, which the server broadcasts to its clients. frame() and runUntil advance
 * Robolectric's paused main looper by one frame of fake time and also sleep that long in real
 * time, so the socket threads can make progress.
 */
package com.game.wifideuces;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Runs stubs/StandInServer.java on a free loopback port and keeps what it prints. */
public class StandIn implements AutoCloseable {
  public final Process process;
  public final int port;
  public final BlockingQueue<String> printed = new LinkedBlockingQueue<>();
  private final PrintWriter console;

  public StandIn() throws IOException {
    // The path is relative, so the child must be started from the project root. Standard error is
    // merged, so a crash in the child shows up in printed.
    process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/StandInServer.java", "0")
        .redirectErrorStream(true).start();
    BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
    // If the child exits before printing its port, readLine gives null and this line throws a
    // NullPointerException.
    port = Integer.parseInt(out.readLine().replace("listening on ", ""));
    Thread reader = new Thread(() -> out.lines().forEach(printed::add));
    reader.setDaemon(true);
    reader.start();
    // Autoflush sends each println to the child immediately.
    console = new PrintWriter(process.getOutputStream(), true);
  }

  /** Has the server send a status and its text to every client. */
  public void send(int status, String text) {
    // For example, send(2, "Game over") writes the line "2 Game over".
    console.println(status + " " + text);
  }

  /** The next line the server prints, waiting up to ten seconds. */
  public String next() throws InterruptedException {
    // Gives null on timeout, so a comparison with an expected line fails instead of hanging.
    return printed.poll(10, TimeUnit.SECONDS);
  }

  /** Runs the main looper for one frame of its fake clock, and as long in real time for the network. */
  public static void frame() throws InterruptedException {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GameActivity.FRAME_MILLIS));
    Thread.sleep(GameActivity.FRAME_MILLIS);
  }

  /** Runs frames until done holds; false if it does not within ten seconds. */
  public static boolean runUntil(BooleanSupplier done) throws InterruptedException {
    long end = System.currentTimeMillis() + 10000;
    while (!done.getAsBoolean() && System.currentTimeMillis() < end) frame();
    return done.getAsBoolean();
  }

  @Override
  public void close() {
    process.destroy();
  }
}
