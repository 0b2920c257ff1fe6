/*
 * Runs the translation server as a separate Java process, waits until its log names a port and
 * that port accepts TCP connections, then publishes the base URL in a system property. start and
 * stop pair up through the process field. If start fails at any point, the process is ended and
 * the captured log is put in the exception.
 */
package app.net

import org.junit.rules.ExternalResource
import java.io.File
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URI
import java.util.concurrent.TimeUnit

/**
 * Runs stubs/translate-server/TranslateServer.java, the stand-in for the Google Translate v2 API,
 * as a subprocess on 127.0.0.1, and points ApiClient at it through the system property
 * translator.api.url. Use it as a class rule:
 *
 *     companion object {
 *         @JvmField @ClassRule val server = TranslateServerProcess()
 *     }
 *
 * or call start() and stop() from a companion's @BeforeClass and @AfterClass.
 *
 * ApiClient reads translator.api.url once, when its class is initialised (once for each
 * Robolectric sandbox), so start() must run before it, and the URL must not change afterwards:
 * when the property already names a port on 127.0.0.1 (set by an earlier start in this JVM, or
 * by -Dtranslator.api.url=...), the server is started on that port again; otherwise on a free one.
 * stop() ends the server and leaves the property set.
 */
class TranslateServerProcess : ExternalResource() {

    /**
     * Non-null only between start and stop; start refuses to run while it is set.
     */
    private var process: Process? = null

    /** The port the server listens on, once started. */
    var port: Int = 0
        private set

    /** The base URL ApiClient is given, e.g. http://127.0.0.1:PORT/language/translate/v2/. */
    val baseUrl: String
        get() = "http://127.0.0.1:$port/language/translate/v2/"

    /**
     * As a class rule, JUnit calls before and after around all of a class's tests.
     */
    public override fun before() = start()

    public override fun after() = stop()

    fun start() {
        check(process == null) { "already started" }
        // Output goes to a temp file, not a pipe, so the child never blocks on a full buffer and
        // the log can be reread while polling; deleteOnExit removes it when the JVM ends.
        val log = File.createTempFile("translate-server", ".log").apply { deleteOnExit() }
        val started = ProcessBuilder(javaCommand(), serverSource().path, requestedPort().toString())
            .redirectErrorStream(true)
            .redirectOutput(log)
            .start()
        process = started
        // One 60 s deadline covers both the wait for the log line and the wait for a connection.
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(60)
        val listening = Regex("""listening on http://127\.0\.0\.1:(\d+)/""")
        while (port == 0) {
            // The whole log is reread on every pass, so a line written in pieces is still found
            // once complete.
            val match = listening.find(log.readText())
            when {
                match != null -> port = match.groupValues[1].toInt()
                // A dead process ends the wait at once instead of at the deadline; stop() cleans
                // up before the exception carries the log.
                !started.isAlive || System.nanoTime() > deadline -> {
                    stop()
                    throw IllegalStateException("TranslateServer did not start:\n" + log.readText())
                }
                else -> Thread.sleep(100)
            }
        }
        // The log line can appear before the socket accepts, so a real connect is tried until it
        // succeeds.
        while (!accepts(port)) {
            check(System.nanoTime() < deadline) { "TranslateServer does not accept connections on $port" }
            Thread.sleep(100)
        }
        // Set last, so ApiClient never reads a URL whose server cannot answer yet.
        System.setProperty(PROPERTY, baseUrl)
    }

    fun stop() {
        process?.let {
            it.destroy()
            // destroy asks the process to end; if it has not exited within 10 s it is killed
            // forcibly.
            if (!it.waitFor(10, TimeUnit.SECONDS)) {
                it.destroyForcibly().waitFor()
            }
        }
        process = null
    }

    private fun requestedPort(): Int {
        // A missing property, another host, or a URL without a port (URI.port is -1) all give 0.
        val url = System.getProperty(PROPERTY) ?: return 0
        val uri = URI(url)
        return if (uri.host == "127.0.0.1" && uri.port > 0) uri.port else 0
    }

    /**
     * Uses the running JVM's own executable so the server runs on the same Java, falling back to
     * java.home/bin/java when the OS reports no command.
     */
    private fun javaCommand(): String =
        ProcessHandle.current().info().command()
            .orElse(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java")

    /** The server's source, looked up from the working directory (the project's, under Maven) up. */
    private fun serverSource(): File {
        // Walks up from the working directory to the filesystem root, taking the first match.
        var dir: File? = File(System.getProperty("user.dir")).absoluteFile
        while (dir != null) {
            val source = File(dir, "stubs/translate-server/TranslateServer.java")
            if (source.isFile) {
                return source
            }
            dir = dir.parentFile
        }
        throw IllegalStateException("stubs/translate-server/TranslateServer.java not found from " + System.getProperty("user.dir"))
    }

    private fun accepts(port: Int): Boolean =
        try {
            // A refused or timed-out connect within 1 s throws an IOException and counts as not
            // accepting.
            Socket().use { it.connect(InetSocketAddress("127.0.0.1", port), 1000) }
            true
        } catch (e: java.io.IOException) {
            false
        }

    companion object {
        const val PROPERTY = "translator.api.url"
    }
}
