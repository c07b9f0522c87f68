// Stand-in for the B4A Network library's SocketWrapper; only its ServerSocketWrapper is used: a real
// server socket, and the device's addresses as Android reports them.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.ServerSocket;

import anywheresoftware.b4a.BA;

public class SocketWrapper {
	public static class ServerSocketWrapper {
		private ServerSocket socket;

		/** Listens on the port (0 = any free port). */
		public void Initialize(BA ba, int port, String eventName) throws IOException {
			// ba and eventName are not used, so this stub never raises a connection event, unlike
			// B4A's ServerSocket, which raises eventName_NewConnection for each client it accepts
			// after Listen.
			socket = new ServerSocket(port);
		}

		/** Stops listening; a socket that never opened is left as it is. */
		public void Close() throws IOException {
			if (socket != null)
				socket.close();
		}

		/** The active network's IPv4 address, else the wifi address, else "127.0.0.1". */
		public String GetMyIP() {
			ConnectivityManager cm = (ConnectivityManager) BA.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			Network n = cm.getActiveNetwork();
			LinkProperties lp = n == null ? null : cm.getLinkProperties(n);
			if (lp != null) {
				for (LinkAddress la : lp.getLinkAddresses()) {
					InetAddress a = la.getAddress();
					if (a instanceof Inet4Address && !a.isLoopbackAddress())
						return a.getHostAddress();
				}
			}
			return GetMyWifiIP();
		}

		/** WifiManager's connection address (0 = none, "127.0.0.1"). */
		public String GetMyWifiIP() {
			WifiInfo info = ((WifiManager) BA.applicationContext.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
			int ip = info == null ? 0 : info.getIpAddress();
			if (ip == 0)
				return "127.0.0.1";
			return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >>> 24);
		}
	}
}
