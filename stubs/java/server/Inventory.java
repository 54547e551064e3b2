package server;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the server's inventory of managed endpoints and groups. It reads a plain text
 * file, stubs/inventory.txt unless the system property inventory.file names another: a line
 * an endpoint, with its name, type, IP address or host name, access point, partition id and
 * groups (comma-separated), "-" where it has none.
 */
public class Inventory
{
    public static class Endpoint
    {
        public String name;
        public String type;
        public String address;
        public String accessPoint;
        public String partitionId;
        public List groups;
    }

    public static List getEndpoints() throws IOException
    {
        List endpoints = new ArrayList();
        Iterator lines = Files.readAllLines(Paths.get(System.getProperty("inventory.file", "stubs/inventory.txt"))).iterator();
        while (lines.hasNext())
        {
            String line = ((String) lines.next()).trim();
            if (line.length() == 0 || line.startsWith("#"))
            {
                continue;
            }
            String[] fields = line.split("\\s+");
            Endpoint endpoint = new Endpoint();
            endpoint.name = fields[0];
            endpoint.type = fields[1];
            endpoint.address = fields[2];
            endpoint.accessPoint = fields[3];
            endpoint.partitionId = fields[4];
            endpoint.groups = Arrays.asList(fields[5].split(","));
            endpoints.add(endpoint);
        }
        return endpoints;
    }
}
