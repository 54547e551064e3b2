/*
 * Runs dconsole end to end by starting server.Main in a child JVM with this test's class path. The
 * fields osName, display and inventory set the child's os.name property, its DISPLAY variable and
 * its inventory file. Each run leaves the merged output in output and returns the exit code, which
 * the tests check against the codes listed in the manual trailer. JUnit creates a new instance for
 * each test, so a test that changes these fields doesn't affect the others.
 */
package solveza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the dconsole command as the README's start command does: the stand-in server
 * starts the plug-in and calls the command it registered.
 */
public class SolveZaCLITest
{
    /**
     * JUnit deletes this folder, and the inventory written into it, after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String osName = "AIX";
    private String display = ":0";
    /**
     * A relative path, resolved against the child's working directory, which it inherits from the
     * test run; the tests depend on the targets listed in that file.
     */
    private String inventory = "stubs/inventory.txt";
    private String output;

    private int dconsole(String... args) throws Exception
    {
        List command = new ArrayList(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-Dos.name=" + osName,
            "-Dinventory.file=" + inventory, "-cp", System.getProperty("java.class.path"), "server.Main", "dconsole"));
        command.addAll(Arrays.asList(args));
        // stderr is merged into stdout, so messages written to either writer appear in output.
        ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true);
        // The inherited DISPLAY is removed first, so a null display means the child really has no
        // DISPLAY.
        builder.environment().remove("DISPLAY");
        if (display != null)
        {
            builder.environment().put("DISPLAY", display);
        }
        Process process = builder.start();
        // All output is read before waitFor, so the child can't block on a full pipe while the
        // test waits for it to exit.
        output = new String(process.getInputStream().readAllBytes());
        return process.waitFor();
    }

    @Test
    public void manPage() throws Exception
    {
        assertEquals(0, dconsole("--help"));
        assertTrue(output, output.contains("OPTIONS") && output.contains("--ipaddress") && output.contains("EXIT STATUS"));
    }

    @Test
    public void shortUsageOnlyAlone() throws Exception
    {
        assertEquals(0, dconsole("-?"));
        assertTrue(output, output.contains("Usage:\n  dconsole {-N groups"));
        assertFalse(output, output.contains("OPTIONS"));
        // -h alone is accepted, but with any other option the command exits with 1.
        assertEquals(1, dconsole("-h", "-n", "lpar1"));
        assertTrue(output, output.contains("cannot be given with other options"));
    }

    @Test
    public void consolesOnNamedTargets() throws Exception
    {
        assertEquals(0, dconsole("-n", "lpar1,lpar3"));
        assertTrue(output, output.contains("lpar1: Launching console.") && output.contains("lpar3: Launching console."));
        // The router script and the password folder are this user's alone.
        assertEquals("rwx------", PosixFilePermissions.toString(Files.getPosixFilePermissions(Paths.get("/tmp/dconsole_router"))));
        // Fixed paths under /tmp, so these checks read files left by the run above.
        assertEquals("rwx------", PosixFilePermissions.toString(Files.getPosixFilePermissions(Paths.get("/tmp/dc_pw"))));
    }

    @Test
    public void consolesOnGroupMembersWithAConsole() throws Exception
    {
        assertEquals(0, dconsole("-N", "test,servers"));
        assertTrue(output, output.contains("lpar1: Launching console.") && output.contains("lpar3: Launching console."));
        assertFalse(output, output.contains("server1"));
        // A group whose members all lack a console gives 21, the group form of "no valid target".
        assertEquals(21, dconsole("-N", "servers"));
        assertTrue(output, output.contains("No valid targets were found."));
    }

    @Test
    public void consolesByAddressOrHostName() throws Exception
    {
        assertEquals(0, dconsole("-i", "127.0.0.12,127.0.0.1"));
        assertTrue(output, output.contains("lpar2: Launching console.") && output.contains("lpar3: Launching console."));
    }

    @Test
    public void consoleOptionsReachTheDaemon() throws Exception
    {
        assertEquals(0, dconsole("-v", "-c", "-r", "-o", "-l", "-n", "lpar2"));
        assertTrue(output, output.contains("opening console -sdo lpar2:hmc:hmc1:2 -c -r -f -l"));
    }

    @Test
    public void targetsNotFoundOrWithoutConsoleCount() throws Exception
    {
        // Two of the three targets fail (nosuch is not found, and server1 has no console), so the
        // code is 200+2.
        assertEquals(202, dconsole("-n", "nosuch,server1,lpar1"));
        assertTrue(output, output.contains("nosuch: Target not found.") && output.contains("server1: The target type has no console.")
            && output.contains("lpar1: Launching console."));
        // With no target option at all, the command finds no valid target and exits with 20.
        assertEquals(20, dconsole("-v"));
    }

    @Test
    public void noMoreThanMaxTargets() throws Exception
    {
        File file = folder.newFile();
        String lines = "";
        // The loop runs through MAX_TARGETS inclusive, writing MAX_TARGETS+1 endpoints in group
        // big, one more than can be launched.
        for (int i = 0; i <= SolveZaCLI.MAX_TARGETS; i++)
        {
            lines += "lpar" + i + " LPAR 127.0.1." + i + " hmc1 " + i + " big\n";
        }
        Files.writeString(file.toPath(), lines);
        inventory = file.getPath();
        // 201 means exactly one target, the one over the limit, failed.
        assertEquals(201, dconsole("-N", "big"));
        // The limit -1 keeps a trailing empty piece, so the number of pieces minus one equals the
        // number of launches.
        assertEquals(SolveZaCLI.MAX_TARGETS, output.split("Launching console.", -1).length - 1);
        assertTrue(output, output.contains("too many consoles"));
    }

    @Test
    public void badOptionsAreRefused() throws Exception
    {
        assertEquals(1, dconsole("-N", "prod", "-i", "127.0.0.11"));
        assertTrue(output, output.contains("Only one of the -N, -n and -i options") && output.contains("Usage:"));
        assertEquals(1, dconsole("-x"));
        assertTrue(output, output.contains("Invalid option or argument: -x"));
        assertEquals(1, dconsole("-n"));
        assertTrue(output, output.contains("No value given to option -n"));
    }

    @Test
    public void refusedOutsideAnXSessionOnAIX() throws Exception
    {
        // DISPLAY is unset while os.name stays AIX, so only the DISPLAY check can refuse the run.
        display = null;
        assertEquals(1, dconsole("-n", "lpar1"));
        assertTrue(output, output.contains("DISPLAY environment variable is not set"));
        display = ":0";
        // DISPLAY is set again, so here the refusal can only come from the OS check.
        osName = "Linux";
        assertEquals(1, dconsole("-n", "lpar1"));
        assertTrue(output, output.contains("Linux: the dconsole command is supported only on AIX."));
    }
}
