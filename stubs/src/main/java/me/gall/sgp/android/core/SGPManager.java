/*
 * Stand-in for the SGP platform SDK's manager: sign-in (quick login, account login, sign-up),
 * routing to a game server, the platform players of an account, the announcement board, and the
 * client of the game server's services. Accounts and players are kept in memory, and in the
 * StateFile when one is set (with this device's quick-login account); passwords are checked. The
 * routed server's address is the setting "sgp.server.address" (a system property), which points
 * at this machine by default; the services themselves are the in-process game-server stand-in,
 * com.fentarex.server.GameServer.
 */
package me.gall.sgp.android.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.gall.sgp.node.exception.SgpException;
import me.gall.sgp.sdk.entity.User;
import me.gall.sgp.sdk.entity.app.Announcement;
import me.gall.sgp.sdk.entity.app.SgpPlayer;
import android.content.Context;

import com.fentarex.server.GameServer;
import com.fentarex.server.StateFile;

public class SGPManager {
	public static final String ADDRESS_SETTING = "sgp.server.address";
	private static SGPManager instance;

	private final Map<String, String> passwords = new HashMap<String, String>();
	private final Map<String, String> userIds = new HashMap<String, String>();
	private final Map<String, List<SgpPlayer>> players = new HashMap<String, List<SgpPlayer>>();
	private final transient PlayerService playerService = new PlayerService();
	private final transient AnnouncementService announcementService = new AnnouncementService();
	private String quickAccount;
	private transient User currentUser;
	private transient Server currentServer;
	private int nextUserId = 10001;
	private int nextPlayerId = 20001;

	private SGPManager() {
	}

	public static synchronized SGPManager getInstance(Context context, String appId, boolean sandbox) {
		if (instance == null) {
			instance = StateFile.load("sgp", SGPManager.class);
		}
		if (instance == null) {
			instance = new SGPManager();
		}
		return instance;
	}

	/** Signs in with this device's own account, made on the first quick login. */
	public synchronized User quickLogin() throws SgpException {
		if (quickAccount == null) {
			quickAccount = "guest" + nextUserId;
			signup(quickAccount, "");
		}
		return login(quickAccount, passwords.get(quickAccount));
	}

	public synchronized User login(String account, String password) throws SgpException {
		if (!passwords.containsKey(account)) {
			throw new SgpException("帐号不存在");
		}
		if (!passwords.get(account).equals(password)) {
			throw new SgpException("密码错误");
		}
		currentUser = new User();
		currentUser.setUserid(userIds.get(account));
		return currentUser;
	}

	public synchronized User signup(String account, String password) throws SgpException {
		if (account == null || account.length() == 0 || password == null) {
			throw new SgpException("用户名密码不能为空");
		}
		if (passwords.containsKey(account)) {
			throw new SgpException("帐号已存在");
		}
		passwords.put(account, password);
		userIds.put(account, "" + nextUserId++);
		StateFile.save("sgp", this);
		return login(account, password);
	}

	/** Picks the server of a channel; its address comes from the setting. */
	public synchronized Server routeByChannel(String channel) {
		currentServer = new Server("1", System.getProperty(ADDRESS_SETTING, "http://localhost:8080/" + channel));
		return currentServer;
	}

	public synchronized User getCurrentUser() {
		return currentUser;
	}

	public synchronized Server getCurrentServer() {
		return currentServer;
	}

	public PlayerService getSgpPlayerService() {
		return playerService;
	}

	public AnnouncementService getAnnouncementService() {
		return announcementService;
	}

	public <T> T getService(Class<T> service) {
		return GameServer.getInstance().getService(service);
	}

	/** A game server that routing picked. */
	public static class Server {
		private final String id;
		private final String address;

		public Server(String id, String address) {
			this.id = id;
			this.address = address;
		}

		public String getId() {
			return id;
		}

		public String getAddress() {
			return address;
		}
	}

	/** The platform players (roles) of each account. */
	public class PlayerService {
		public SgpPlayer[] getByUserId(String userId) {
			synchronized (SGPManager.this) {
				List<SgpPlayer> list = players.get(userId);
				return list == null ? new SgpPlayer[0] : list.toArray(new SgpPlayer[list.size()]);
			}
		}

		public SgpPlayer create(SgpPlayer player) throws SgpException {
			synchronized (SGPManager.this) {
				if (player.getUserId() == null || !userIds.containsValue(player.getUserId())) {
					throw new SgpException("用户未登录");
				}
				for (List<SgpPlayer> list : players.values()) {
					for (SgpPlayer one : list) {
						if (one.getServerId().equals(player.getServerId()) && one.getName().equals(player.getName())) {
							throw new SgpException("角色名已存在");
						}
					}
				}
				player.setId("" + nextPlayerId++);
				if (!players.containsKey(player.getUserId())) {
					players.put(player.getUserId(), new ArrayList<SgpPlayer>());
				}
				players.get(player.getUserId()).add(player);
				StateFile.save("sgp", SGPManager.this);
				return player;
			}
		}
	}

	/** The announcement board: the game server's current announcement of a type. */
	public static class AnnouncementService {
		public Announcement getAnnounceByType(int type) {
			return GameServer.getInstance().getAnnouncement(type);
		}
	}
}
