/*
 * Runs a character-creation screen that first loads a skin and three JSON files through a shared
 * AssetManager, then builds two gender buttons, a name field with a random-name dice and a create
 * button once loading completes. The player's choices are held in the gender field and the text
 * field until newRoleAction validates them and hands them to GameStart.createSgpPlayer. The reply
 * comes back through process: on success it builds a ShowScreen from the gender-matched report
 * JSON and disposes this screen, and on failure it only re-enables the create button. render
 * drives the order, and nothing that reads the skin or the text field may run before it sees the
 * manager finish.
 */
package com.brivato.game.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.JsonValue;
import com.brivato.game.GameStart;
import com.brivato.game.PlayerInfo;
import com.brivato.game.ProtocolListener;
import com.brivato.xge.rpg.scense.CoreScreen;
import com.brivato.xge.rpg.scense.TacticsScreen;
import com.brivato.xge.rpg.ui.AvoidOnScreenKeyboard;
import com.brivato.xge.rpg.ui.LineActors;
import com.brivato.xge.rpg.ui.NumericBar;
import com.brivato.xge.rpg.ui.XGETextInputListener;
import com.google.gson.Gson;
import com.fentarex.common.Protocol;
import com.fentarex.obj.Characters;

import java.io.UnsupportedEncodingException;
import java.util.Random;

/**
 * Acts as both a text-input callback target (input and canceled replace or keep the name) and a
 * protocol listener (process), so it receives work from the platform and from the network besides
 * its own render loop.
 */
public class NewRoleScreen extends TacticsScreen implements Input.TextInputListener,
		ProtocolListener {

	/**
	 * Only set when getLoadingTextureRegion gets a non-empty path, and kept so render can dispose
	 * it once loading ends; with the empty path used in show it stays null.
	 */
	private Texture loadingBackgroundTexture;

	private String TAG = "NewRoleScreen";

	/**
	 * Supplied by the caller and not disposed here; the screen only loads and unloads its own four
	 * entries, so other screens can keep sharing the same manager.
	 */
	private AssetManager manager = null;

	/**
	 * Owned by the AssetManager rather than this screen, so it is released through manager.unload
	 * in dispose and must not be disposed directly.
	 */
	Skin skin = null;

	/**
	 * Latch that makes the init sequence in render run on exactly one frame; without it every
	 * frame after loading would rebuild and re-add all actors.
	 */
	private boolean srcLoadDone = false;

	private NumericBar loadingBar = null;

	/**
	 * Starts as MALE, which matches the nan button being shown checked at start, and is only
	 * changed by qishuAction and bagAction.
	 */
	private int gender = 1;

	private final int MALE = 1;
	private final int FEMALE = 0;

	/**
	 * Kept as a field so process and releaseNewRoleBtn can re-enable the button after the click
	 * handler disabled it.
	 */
	private TextButton newRole;

	/**
	 * One shared Gson instance, used by process to turn the protocol payload into a Characters
	 * object.
	 */
	Gson gson = new Gson();

	public NewRoleScreen(Game game, AssetManager manager) {
		super(game, 800, 480);
		// The manager is only stored here; assets are queued in show, so no asset is requested
		// before the screen is shown.
		this.manager = manager;
	}

	@Override
	public void show() {
		// The background is set before the loads are queued; with the empty path the region is
		// null, so no loading texture is created.
		super.show();
		TextureRegion region = getLoadingTextureRegion("");
		setBackGround(region);
		// These four loads are matched one for one by the unload calls in dispose, and the two
		// report files are both loaded because the gender is not known until the server replies.
		manager.load("data/newCskin.json", Skin.class);
		manager.load("data/show_report.json", JsonValue.class);
		manager.load("data/show_report_nv.json", JsonValue.class);
		manager.load("data/show_s.json", JsonValue.class);
	}

	private TextureRegion getLoadingTextureRegion(String path) {
		TextureRegion region;
		// Treats null and the empty string alike: both yield a null region and leave
		// loadingBackgroundTexture untouched, so nothing needs disposing later.
		if (path != null && !"".equals(path)) {
			loadingBackgroundTexture = new Texture(Gdx.files.internal(path));
			region = new TextureRegion(loadingBackgroundTexture);
		} else {
			region = null;
		}
		return region;
	}

	@Override
	public void render(float deltaTime) {
		super.render(deltaTime);
		// AssetManager.update loads a step and returns false while work remains, so this block
		// runs only on frames where loading is still in progress.
		if (!manager.update()) {
			Gdx.app.log(TAG, "progress " + manager.getProgress());
			// Grabs the skin as soon as its own file is done, even if the JSON files are still
			// pending; init repeats this as a fallback for the case where everything finished in
			// one update and this branch never ran.
			if (manager.isLoaded("data/newCskin.json") && loadingBar == null) {
				skin = manager.get("data/newCskin.json", Skin.class);
			}
			if (loadingBar != null) {
				// Maps progress in [0,1] to a whole step from 0 to 10 by truncation, e.g. a
				// progress of 0.57 gives 5 and only a full 1.0 gives 10.
				int status = (int) (manager.getProgress() * 10);
				Gdx.app.log(TAG, "status " + status);
				loadingBar.setStatusNum(status);
			}
		}

		// Runs once, on the first frame where the manager reports everything loaded; every other
		// frame, before and after, goes to selfRender instead.
		if (manager.update() && !srcLoadDone) {
			// The loading texture is no longer needed once assets are ready; the null check covers
			// the empty-path case where none was made.
			if (loadingBackgroundTexture != null) {
				loadingBackgroundTexture.dispose();
			}
			srcLoadDone = true;
			// Order matters: init secures the skin that the button and text-field builders read,
			// and initTextFields must precede initNpcs because ranNames writes into
			// characterNameTF.
			init();
			initLabels();
			initButtons();
			initTextFields();
			initNpcs();
			selfInit();
		} else {
			selfRender(deltaTime);
		}
	}

	/**
	 * Per-frame hook reached on every frame except the one that runs the init sequence; it does
	 * nothing in the shown code.
	 */
	private void selfRender(float deltaTime) {
	}

	private void init() {
		// Covers the case where loading finished on the first update, so the skin pickup in
		// render's progress branch was skipped and skin would otherwise still be null here.
		if (skin == null) {
			skin = manager.get("data/newCskin.json", Skin.class);
		}
		TextureRegion region = null;
		// Passes a null region with false to the inherited setBackGround, replacing the background
		// set in show.
		setBackGround(region, false);
		initCam();

		// The camera is set up before any actor is added, and fixed so the layout built next stays
		// in place.
		setCamFixed(true);
	}

	/**
	 * Called once during initialization between init and initButtons; it adds nothing at present.
	 */
	private void initLabels() {

	}

	@SuppressWarnings("serial")
	private void initButtons() {
		// The skin must hold an ImageButtonStyle named "nan"; a missing style makes skin.get fail,
		// so renaming it in the skin file breaks this screen.
		final ImageButton nan = new ImageButton(skin.get("nan",
				ImageButton.ImageButtonStyle.class)) {

			// only hits inside the button's own bounds
			@Override
			public Actor hit(float x, float y, boolean touchable) {

				// Works in the button's local coordinates: for a 100 by 60 button, (99.5, 0) hits
				// while (100, 30) returns null, so the touch falls through to whatever lies
				// behind.
				if (x >= 0 && x < getWidth() && y >= 0 && y < getHeight())
					return this;
				else
					return null;
			}

		};
		// Drops the listener the button registered first, so the touchDown listener added below is
		// what reacts to a press on this button.
		nan.removeListener(nan.getListeners().get(0));
		// Shown checked at start to match the initial gender of MALE.
		nan.setChecked(true);
		nan.addListener(new InputListener() {
			// Fires on press, not release, and returns true to claim the touch so the gender is
			// set at once.
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				Gdx.app.log(TAG, "qishu clicked");
				nan.setChecked(true);
				qishuAction();
				return true;
			}
		});

		// Needs an ImageButtonStyle named "nv" in the skin, just as the other button needs "nan".
		final ImageButton nv = new ImageButton(skin.get("nv",
				ImageButton.ImageButtonStyle.class)) {

			@Override
			public Actor hit(float x, float y, boolean touchable) {
				// Same local bounds test as the nan button: the left and bottom edges count as
				// hits while x equal to the width or y equal to the height miss.
				if (x >= 0 && x < getWidth() && y >= 0 && y < getHeight())
					return this;
				else
					return null;
			}

		};
		// Removes the first listener here as well, so this button reacts only through the
		// touchDown listener below.
		nv.removeListener(nv.getListeners().get(0));
		nv.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Selecting this button sets the gender to FEMALE through bagAction.
				Gdx.app.log(TAG, "bag clicked");
				nv.setChecked(true);
				bagAction();
				return true;
			}
		});

		new ButtonGroup(nan, nv);

		LineActors roleLine = new LineActors(40, 4);
		roleLine.addActor(nan);
		roleLine.addActor(nv);
		// Centres the row horizontally after both buttons are added, since the row's width is only
		// known then; e.g. a width of 800 and a row 300 wide give x = 250.
		roleLine.setX((CoreScreen.width - roleLine.getWidth()) / 2);
		this.addActorBottom(roleLine);

		// The label is empty, so any visible content has to come from the default TextButtonStyle
		// in the skin.
		newRole = new TextButton("", skin.get(TextButton.TextButtonStyle.class));
		newRole.setName("btn1");
		// Centred the same way as the gender row, and pinned 50 units up from the bottom.
		newRole.setX((width - newRole.getWidth()) / 2);
		newRole.setY(50);

		newRole.addListener(new ClickListener() {
			// touchDown is overridden so the action fires on press; returning false while disabled
			// leaves the press unhandled.
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				Gdx.app.log(TAG, "btn1 clicked");
				// Guards against repeated taps: the first press disables the button before any
				// request goes out, so a second press before the server answers is dropped.
				if (newRole.isDisabled()) {
					Gdx.app.log(TAG, "newRole rejected");
					return false;
				}
				// Disabled before newRoleAction runs; only process, on a non-success reply, and
				// releaseNewRoleBtn turn it back on.
				newRole.setDisabled(true);
				newRoleAction();
				return true;
			}
		});
		this.addActorBottom(newRole);

	}

	/**
	 * Holds the name being edited; it is written by ranNames, by input, and by the user, and read
	 * only by newRoleAction.
	 */
	private TextField characterNameTF;

	private void initTextFields() {

		// Base height for the name row; the background image, the text field and the dice group
		// are all placed relative to it.
		float y = 130;

		Image tfBackground = new Image(skin.getDrawable(("name")));
		tfBackground.setX((width - tfBackground.getWidth()) / 2);
		tfBackground.setY(y);
		this.addActorBottom(tfBackground);

		characterNameTF = new TextField("", skin);
		characterNameTF.setName("username");
		// Starts from a centred position and shifts 20 right and 10 up, so the field sits inside
		// the background image rather than on its edge.
		characterNameTF.setX((width - characterNameTF.getWidth()) / 2 + 20);
		characterNameTF.setY(10 + y);
		characterNameTF.setMessageText("角色名");
		characterNameTF.toFront();
		this.addActorBottom(characterNameTF);
		// Installs a custom on-screen keyboard and an input listener on the field, with the same
		// hint text as setMessageText.
		characterNameTF.setOnscreenKeyboard(new AvoidOnScreenKeyboard());
		characterNameTF.addListener(new XGETextInputListener(characterNameTF,
				"角色名"));

		// The dice image sits centred in a group twice its size, so the tap area is larger than
		// the image; e.g. a 40 by 40 image gives an 80 by 80 group with the image at (20, 20).
		Group diceG = new Group();
		Image dice = new Image(skin.getDrawable(("saiz")));
		dice.setX(dice.getWidth() / 2);
		dice.setY(dice.getHeight() / 2);
		diceG.setWidth(dice.getWidth() * 2);
		diceG.setHeight(dice.getHeight() * 2);
		// The group's left edge lies 80 units left of the background's right edge, so the dice
		// overlaps the right end of the name row.
		diceG.setX(tfBackground.getX() + tfBackground.getWidth() - 80);
		// Offsets the group down by half the image height, which cancels the image's own
		// half-height offset inside it: the image's bottom lands exactly at y, level with the
		// background.
		diceG.setY(y - dice.getHeight() / 2);
		diceG.addListener(new ClickListener() {
			// Uses clicked, so a new name is chosen on release inside the group, unlike the
			// buttons above, which react on press.
			public void clicked(InputEvent event, float x,
					float y) {
				ranNames();
			}
		});
		diceG.addActor(dice);
		this.addActorBottom(diceG);
	}

	protected void ranNames() {
		// The "RandName" send happens before the gender check, so it goes out even when the method
		// then returns without choosing a name.
		GameStart.getInstance().send("RandName");
		String[] names = null;
		// Chooses the pool by the current gender; any value other than MALE or FEMALE leaves the
		// field unchanged.
		if (gender == MALE) {
			names = nanNames;
		} else if (gender == FEMALE) {
			names = nvNames;
		} else {
			return;
		}
		// Builds a new Random on every call and picks one entry with nextInt, replacing whatever
		// the field held.
		Random rand = new Random();
		int randI = rand.nextInt(names.length);
		characterNameTF.setText(names[randI]);
	}

	private void initNpcs() {
		// Gives the field a starting name on the first frame after loading; it depends on
		// initTextFields having run just before.
		ranNames();
	}

	/**
	 * Last step of the one-time init sequence in render; it adds nothing at present.
	 */
	private void selfInit() {

	}

	public void newRoleAction() {
		Gdx.app.log(TAG, "newRoleAction called");

		// Each check below shows a toast and returns at the first failure, so only one problem is
		// reported per tap and nothing is sent.
		if (gender == -1) {
			GameStart.getInstance().toast("请至少选一个性别。。。");
			return;
		}

		// Leading and trailing whitespace is removed before any check, and the later GBK length
		// and special-character checks see the trimmed name.
		String characterName = characterNameTF.getText().trim();
		if (characterName.trim().equals("")) {
			GameStart.getInstance().toast("请至少给一个字儿。。。");
			releaseNewRoleBtn();
			return;
		}

		// Logs the byte count in the platform default charset, which can differ from the GBK count
		// used for the limit below.
		Gdx.app.log(TAG, "characterName " + characterName.getBytes().length);

		try {
			// Caps the name at 8 bytes in GBK, where each common Chinese character takes two bytes
			// and ASCII takes one: four Chinese characters give 8 and pass, while nine ASCII
			// letters give 9 and are rejected.
			if (characterName.getBytes("GBK").length > 8) {
				GameStart.getInstance().toast("名字长度最多职能四个字");
				releaseNewRoleBtn();
				return;
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		String specialChars = "~!@#$%^&*()_+`{}|[]\\,./<>?;':\"\u2605\u2606\u2640\u25c6\u25c7\u25e3\u25e2\u25e5\u25b2\u25bc\u25b3\u25bd\u22bf\u25e4 \u25e5\u3000\u3000\u3000\u3000\u2586 \u2587 \u2588 \u2588 \u25a0 \u2593 \u56de \u25a1 \u3013\u2261 \u255d\u255a\u2554 \u2557\u256c \u2550 \u2553 \u2569 \u2520 \u2528\u252f \u2537\u250f\u2235\u2234\u2016\ufe31 \u3010\u3011\u3016\u3017\uff20\ufe55\ufe57/ ' _ < > `,\u00b7\u3002\u2248{}~ \uff5e() _ -\u300e\u300f\u221a $ @ * & # \u203b\u2661\uff0d\u00d7\u00f7\ufe62\ufe63\u00b1\uff0f\uff1d\u222b\u222e\u221d \u221e \u2227\u2228 \u2211 \u220f \u2225\u2220 \u224c \u223d\ufe64\ufe65\u2191\u2193\u2299\u25cf\u2605\u2606\u25a0\u2640\u300e\u300f\u25c6\u25e3\u25e5\u25b2\u03a8\u203b\u25e4\u25e5\u2192\u2116\u2190\u32a3\u2211\u2312\u3016\u3017\uff20\u2661.9\u3000\u03be\u03b6\u03c9\u25a1\u222e\u3013\u203b\u2234\u3077\u2582\u2583\u2585\u2586\u2588 \u220f\u5350\u3010\u3011\u25b3\u221a \u2229\u00a4\u3005\u2640\u2642\u221e\u2460\u3128\u2261\u2198\u2199\u2582 \u2583 \u2584 \u2585 \u2586 \u2587 \u2588\u2517\u251b\u2570\u2606\u256e \u2260\u2642 \u2640 \u2665 \u2661 \u261c \u261e \u260e \u260f \u2299 \u25ce \u263a \u263b\u25ba \u25c4 \u25a7 \u25a8 \u2668 \u25d0 \u25d1 \u2194 \u2195 \u25aa\u263c\u2666\u2580\u2584\u2588\u258c\u2590\u2591\u2592\u25ac\u2666\u25ca\u263c\u2660\u2663\u25a3\u25a4 \u25a6\u25a9\u25d8\u25d9\u25c8\u266b\u266c\u266a\u2669\u266a\u306e\u2606\u2192\u3042\u3043\uffe1\u2764\uff61\u25d5\u2661\u3083\u2299\u2299 \u25d1 \u2229\u25cf\u2267\u2266\u2582\uff10\u03c9\u02c7\u02d9\u25b3\u02d9\ufe4f\u2299\u2299 \u256f\ufe3f\u2570\ufe40\u2661\uffe3\u2035\u25bd\u2032\u03c8\u2193\uff0a ";
		boolean hasSpecial = false;
		// Tests the name against each character of the set one at a time with contains, and stops
		// at the first match.
		for (int index = 0; index < specialChars.length() - 1; index++) {
			if (characterName.contains(specialChars.subSequence(index,
					index + 1))) {
				hasSpecial = true;
				break;
			}
		}

		// A single matching character anywhere in the name rejects it with a toast.
		if (hasSpecial) {
			GameStart.getInstance().toast("名字不可以含有特殊字符");
			releaseNewRoleBtn();
			return;
		}

		Gdx.app.log(TAG, "new character name " + characterName + " gender "
				+ gender);

		// Sends the name and the gender value (MALE or FEMALE) to GameStart; the result arrives
		// later through process, which either changes the screen or re-enables the button.
		GameStart.getInstance().createSgpPlayer(characterName.trim(), gender);
	}

	public void qishuAction() {
		Gdx.app.log(TAG, "qishuAction called");
		// Only updates the field; the gender takes effect when the name is validated and when
		// process chooses the report file.
		gender = MALE;
	}

	public void bagAction() {
		Gdx.app.log(TAG, "bagAction called");
		// Sets FEMALE, so process will later pick the second report file.
		gender = FEMALE;
	}

	/**
	 * Undoes the four loads from show; process calls this right after switching to ShowScreen,
	 * after it has already taken the report and the screen config from the manager.
	 */
	public void dispose() {
		super.dispose();
		manager.unload("data/newCskin.json");
		manager.unload("data/show_report.json");
		manager.unload("data/show_report_nv.json");
		manager.unload("data/show_s.json");
	}

	@Override
	public void input(String text) {
		// Platform text-input callback: the typed text replaces the field content as is, with no
		// trimming or checks until newRoleAction runs.
		characterNameTF.setText(text);
	}

	@Override
	public void canceled() {
	}

	@Override
	public boolean process(Protocol protocol) {
		boolean result = false;
		// Only messages with P equal to 3 are looked at, and within those C equal to 1 is treated
		// as success.
		if (protocol.getP() == 3) {
			if (protocol.getC() == 1) {
				// The T payload is parsed as JSON into Characters and stored in PlayerInfo before
				// the screen changes, so the next screen can read it.
				Characters characters = gson.fromJson(protocol.getT(),
						Characters.class);
				PlayerInfo.getInstance().updateCharacters(characters);
				JsonValue report = null;

				// Uses the gender chosen locally, not the one in the reply, to pick the report:
				// MALE gets the first file and any other value gets the second.
				if (gender == MALE) {
					Gdx.app.log(TAG, "nanan");
					report = manager.get("data/show_report.json",
							JsonValue.class);
				} else {
					Gdx.app.log(TAG, "nvnv");
					report = manager.get("data/show_report_nv.json",
							JsonValue.class);
				}

				JsonValue screenConfig = manager.get("data/show_s.json",
						JsonValue.class);

				// The new screen gets the sex from the parsed reply, while the report file was
				// chosen from the local gender field.
				GameStart.getInstance().setScreen(
						new ShowScreen(GameStart.getInstance(), manager,
								report, screenConfig, characters.getSex()));

				GameStart.getInstance().send("NewRole");

				// Disposed last, after setScreen and the "NewRole" send, so the assets it unloads
				// are only released once the next screen has been handed its JsonValue objects.
				this.dispose();
				result = true;

			} else {
				// Any other C value under P equal to 3 re-enables the create button so the player
				// can try again, and the method still returns false.
				newRole.setDisabled(false);
			}
		}
		return result;
	}

	/**
	 * Public way for other code to re-enable the create button, for example after a failure that
	 * does not come through process.
	 */
	public void releaseNewRoleBtn() {
		newRole.setDisabled(false);
	}

	/**
	 * Pool that ranNames draws from when gender is MALE; entries are set straight into the name
	 * field and only face the length and character checks when the player taps the create button.
	 */
	private String[] nanNames = { "\u7a0b\u594e", "\u97e6\u6b63\u8c6a", "\u8a79\u667a\u5bb8", "\u8bf8\u81fb",
			"\u9676\u5341\u4e09", "\u60e0\u4e2d\u6076", "\u516c\u897f\u7b11\u767d", "\u5f20\u9526\u7a0b",
			"\u90dc\u5929\u5ddd", "\u6c88\u8037", "\u96f7\u4eba\u9f99", "\u5b8b\u65ad\u7f18", "\u666f\u5609\u61ff",
			"\u8d6b\u8fde\u96e8\u6cfd", "\u67f3\u5d69", "\u65bc\u6587\u9f99", "\u676d\u60ee", "\u7504\u5b71",
			"\u590f\u4faf\u968f\u9634", "\u5bab\u7edd\u5c71", "\u4e8e\u767d\u6613", "\u53f6\u9738",
			"\u4e07\u9e64\u8f69", "\u82d7\u9e4f\u7b11", "\u6f58\u96be\u654c", "\u7f8a\u5eb7", "\u59da\u4e0d\u53ef",
			"\u67ef\u4f1f\u5bb8", "\u4f0d\u521d\u5f64", "\u9102\u79cb", "\u9f9a\u8ffd\u547d", "\u738b\u82e5\u4e4b",
			"\u6ed5\u70e8\u78ca", "\u67f3\u8fbe", "\u5ec9\u6977\u745e", "\u5468\u65e0\u58f0", "\u582a\u4e07\u58f0",
			"\u5362\u6653\u5578", "\u4e0a\u5b98\u8a89", "\u6df3\u4e8e\u9601", "\u848b\u4e11", "\u7f2a\u70e8\u4f1f",
			"\u970d\u4f1f\u797a", "\u5c39\u78a7\u7a7a", "\u90ac\u71a0\u5f64", "\u4ef2\u6c85", "\u6155\u8e47",
			"\u536b\u9773", "\u90b1\u620e", "\u9a86\u96e8\u73cd", "\u6a0a\u65e0\u6781", "\u4f59\u7eef",
			"\u660c\u537f", "\u4e0a\u5b98\u620e", "\u623f\u534a\u96ea", "\u9646\u8c37\u6ce2", "\u5c91\u58eb\u664b",
			"\u6bb5\u767d\u6613", "\u5b87\u6587\u4e00\u6c5f", "\u7530\u5929\u78ca", "\u7267\u65ad\u5929",
			"\u59da\u9053\u6d88", "\u51cc\u81f4\u8fdc", "\u8881\u8c37\u96ea", "\u4ee4\u72d0\u4f0a",
			"\u535c\u4e00\u65a9", "\u4faf\u5f3c", "\u590f\u98de\u626c", "\u4e8e\u95ee\u65cb", "\u8340\u5927\u5f00",
			"\u5deb\u9a6c\u51b7\u5b89", "\u6e29\u6ee1\u5929", "\u767d\u9065", "\u76db\u8c37\u69d0",
			"\u82cf\u946b\u78ca", "\u5d14\u4e07\u4ec7", "\u8f66\u6c9b\u767d", "\u6c6a\u9001\u7ec8",
			"\u4efb\u9e4f\u98de", "\u53f8\u9a6c\u51db", "\u6b66\u5b9a\u5e2e", "\u516c\u51b6\u521d\u5f64",
			"\u5f52\u6d77\u5cfb\u7199", "\u897f\u95e8\u6653\u535a", "\u6731\u9e64", "\u5c48\u8fde\u864e",
			"\u5b87\u6587\u5944", "\u5d47\u6d69\u8f69", "\u534e\u50a8", "\u9c9c\u4e8e\u6076\u5929",
			"\u88d8\u76fc\u65cb", "\u5f90\u4e16\u5e73", "\u5355\u4e8e\u4e16\u500c", "\u621a\u84dd\u8840",
			"\u7f57\u96be\u6467", "\u65b9\u7d0a", "\u53f8\u5f92\u5065\u67cf", "\u8427\u4e25\u9752",
			"\u90e6\u5982\u8c79", "\u8d39\u51e1\u68a6", "\u5143\u5fd8\u5e7d", "\u79b9\u6210\u5a01",
			"\u621a\u6d69\u9611", "\u6768\u7f61", "\u6fee\u9633\u5c14\u9633", "\u9648\u8001\u4e5d",
			"\u7b26\u7ecd\u8f89", "\u5b97\u7acb\u8bda", "\u666f\u5cfb\u7199", "\u4e01\u9752\u6587", "\u5f6d\u7a00",
			"\u5b50\u8f66\u54f2\u701a", "\u548e\u70e8\u9716", "\u83ab\u4f1f\u8bda", "\u7fc1\u5357\u98ce",
			"\u5e9e\u5251\u5fc3", "\u5b54\u7f8a\u9752", "\u53f8\u7a7a\u64ce\u82cd", "\u4e1c\u65b9\u9e70",
			"\u5b87\u6587\u7fce", "\u4e50\u6b63\u8363\u8f69", "\u8f69\u8f95\u6210\u4ec1", "\u53f8\u9a6c\u7d0a",
			"\u53f8\u5f92\u9e3f\u714a", "\u7687\u752b\u60b2", "\u5f52\u6d77\u7acb\u679c", "\u8bf8\u845b\u5251",
			"\u897f\u95e8\u9756\u742a", "\u4f2f\u8d4f\u79cb\u767d", "\u8d6b\u8fde\u9e3f",
			"\u957f\u5b59\u5251\u8eab", "\u53f8\u7a7a\u4ef0", "\u4e50\u6b63\u8001\u4e94", "\u4e1c\u90ed\u52d2",
			"\u6df3\u4e8e\u9053\u7f61", "\u53f8\u7a7a\u94a7", "\u53f8\u7a7a\u5f3a\u70ab", "\u5b87\u6587\u7fbf",
			"\u5b87\u6587\u683e", "\u4f2f\u8d4f\u4e0d\u4e8c", "\u957f\u5b59\u70e8\u9716",
			"\u95fe\u4e18\u9756\u6613", "\u592a\u53d4\u91d1\u946b", "\u53f8\u5f92\u660e\u8f69",
			"\u590f\u4faf\u8c41", "\u5357\u5bab\u4e16\u500c", "\u5de6\u4e18\u9e64", "\u4e1c\u65b9\u8fde\u864e",
			"\u5b87\u6587\u96b6", "\u4e50\u6b63\u9c82", "\u9c9c\u4e8e\u7131", "\u9c9c\u4e8e\u4f2f\u4e91",
			"\u516c\u897f\u9e4f\u98de", "\u4e1c\u90ed\u9785", "\u53f8\u7a7a\u9e4f\u714a",
			"\u767e\u91cc\u6c34\u4e91", "\u767e\u91cc\u94c1\u8eab", "\u897f\u95e8\u6d69\u5929",
			"\u5355\u4e8e\u79cb\u5bd2", "\u4f2f\u8d4f\u5357\u677e", "\u957f\u5b59\u78a7",
			"\u592a\u53d4\u51a5\u5e7d", "\u53f8\u7a7a\u6ca7\u6d77", "\u4ee4\u72d0\u975e\u7b11",
			"\u5f52\u6d77\u96be\u7834", "\u53f8\u7a7a\u5fd7\u6cfd", "\u53f8\u7a7a\u660e\u96ea",
			"\u5de6\u4e18\u8d8a\u5f6c", "\u4e1c\u65b9\u7cdc", "\u5b87\u6587\u65e0\u6781",
			"\u4e50\u6b63\u6d69\u7136", "\u9c9c\u4e8e\u4e58\u98ce", "\u9633\u4f5f\u5e08",
			"\u6fee\u9633\u8fdc\u822a", "\u53f8\u7a7a\u5e7c\u65cb", "\u767e\u91cc\u4e00\u9e23",
			"\u8bf8\u845b\u61ff\u8f69", "\u897f\u95e8\u5e73\u7075", "\u5355\u4e8e\u7965",
			"\u4f2f\u8d4f\u65ad\u5929", "\u957f\u5b59\u4e2d\u6076", "\u957f\u5b59\u81f4\u8fdc",
			"\u8c37\u7cb1\u7b11\u5929", "\u53f8\u7a7a\u8e47", "\u767e\u91cc\u8d8a\u5f6c",
			"\u4e1c\u65b9\u4e4b\u7389", "\u5b87\u6587\u8bed\u5802", "\u4e50\u6b63\u4e0d\u4e8c",
			"\u9c9c\u4e8e\u4e16\u5fb7", "\u6155\u5bb9\u535a\u6d9b", "\u6b27\u9633\u5609\u7199",
			"\u6fee\u9633\u96be\u80dc", "\u5f52\u6d77\u626c", "\u8bf8\u845b\u4f1f\u5e2e",
			"\u897f\u95e8\u5929\u4f51", "\u4f2f\u8d4f\u7965", "\u4f2f\u8d4f\u76fc\u79cb",
			"\u5b50\u8f66\u96c5\u9633", "\u8c37\u7cb1\u9706", "\u53f8\u5f92\u8001\u4e94",
			"\u7687\u752b\u725b\u9752", "\u4ee4\u72d0\u9e3f\u714a", "\u9633\u4f5f\u8c37\u69d0",
			"\u53f8\u7a7a\u677e\u601d", "\u53f8\u7a7a\u5c71\u6cb3", "\u5de6\u4e18\u6d9b", "\u4e1c\u65b9\u98a4",
			"\u5deb\u9a6c\u5343\u4e07", "\u8f69\u8f95\u96be\u654c", "\u8f69\u8f95\u4f1f\u797a",
			"\u4e1c\u90ed\u6c9b\u5c71", "\u53f8\u5f92\u8fdc\u4fb5", "\u4ee4\u72d0\u4fee\u6d01",
			"\u5357\u5bab\u5143\u6b63", "\u8bf8\u845b\u7acb\u8f69", "\u5355\u4e8e\u4e4c", "\u8d6b\u8fde\u67ab",
			"\u8d6b\u8fde\u4fca\u9a70", "\u5b50\u8f66\u667a\u5bb8", "\u8c37\u7cb1\u75be", "\u6155\u5bb9\u537f",
			"\u4e0a\u5b98\u4e25\u9752", "\u4e1c\u90ed\u6210\u534f", "\u9633\u4f5f\u65e0\u62db",
			"\u53f8\u7a7a\u946b\u78ca", "\u5de6\u4e18\u5bc4\u7075", "\u5deb\u9a6c\u65ad\u7f18",
			"\u5deb\u9a6c\u50a5", "\u8f69\u8f95\u601d\u8fdc", "\u53f8\u9a6c\u6210\u4ec1",
			"\u95fe\u4e18\u534a\u5c71", "\u7687\u752b\u91d1\u946b", "\u4ee4\u72d0\u8c6a",
			"\u590f\u4faf\u5357\u98ce", "\u897f\u95e8\u665f\u777f", "\u8d6b\u8fde\u9e64",
			"\u8d6b\u8fde\u8fde\u864e", "\u5c09\u8fdf\u65e0\u6781", "\u53f8\u7a7a\u7eef",
			"\u4e50\u6b63\u884c\u6076", "\u6155\u5bb9\u5c71\u67f3", "\u53f8\u7a7a\u73ed",
			"\u767e\u91cc\u5c71\u6cb3", "\u8bf8\u845b\u4e07\u4ec7", "\u4e1c\u65b9\u4e4c",
			"\u4f2f\u8d4f\u665f\u777f", "\u8d6b\u8fde\u9001\u7ec8", "\u957f\u5b59\u7d0a",
			"\u53f8\u5f92\u78a7\u7a7a", "\u516c\u51b6\u5f18\u6587", "\u5f52\u6d77\u6d94",
			"\u897f\u95e8\u8001\u56db", "\u897f\u95e8\u5f00\u5c71", "\u5de6\u4e18\u660e\u6770",
			"\u5de6\u4e18\u806a\u5065", "\u4e1c\u65b9\u4e07\u8a00", "\u4ef2\u5a01", "\u76db\u89c5\u4e91",
			"\u6bb5\u5c14\u9633", "\u8042\u747e\u745c", "\u666f\u715c\u57ce", "\u8f66\u5bfb\u83e1",
			"\u6c6a\u5251\u6210", "\u970d\u9e3f\u6d9b", "\u6c5f\u5929\u5fb7", "\u95fe\u4e18\u80dc",
			"\u865e\u777f\u6e0a", "\u5355\u4e00\u65a9", "\u8463\u4e4c", "\u536b\u64ce", "\u9b4f\u70b3",
			"\u7cb1\u9e3f", "\u4f59\u64ce\u6c49", "\u5deb\u9a6c\u591c\u767d", "\u53f8\u7a7a\u4e07\u6028",
			"\u66f9\u4ebf\u5148", "\u5b89\u6e0a\u601d", "\u67ef\u660a\u5f3a", "\u9646\u8bbf\u7434",
			"\u94ae\u5e7f\u5c71", "\u65b9\u5251", "\u53f8\u9a6c\u8346", "\u6c5f\u65a9", "\u5409\u4e07\u6076",
			"\u8521\u64ce\u82cd", "\u8d6b\u9189\u8587", "\u90d1\u82e5\u98ce", "\u6f58\u8fdc\u5c71", "\u652f\u4e7e",
			"\u4e0a\u5b98\u50a8", "\u6155\u5bb9\u535a\u8d85", "\u516c\u897f\u8c37\u6ce2", "\u5c01\u4fee\u6d01",
			"\u88d8\u521d\u6674", "\u8bf8\u845b\u96cd", "\u8463\u7ff0", "\u8d6b\u8fde\u70e8\u78ca", "\u59dc\u5764",
			"\u8c22\u767e\u5ddd", "\u5434\u5929\u5b87", "\u90e6\u6210\u534f", "\u5c91\u65e0\u62db", "\u4faf\u94ed",
			"\u9093\u5c71\u6cb3", "\u4e07\u708e\u5f6c", "\u5e94\u4ece\u5b89", "\u8bf8\u5251", "\u674e\u4e0d\u53ef",
			"\u7f2a\u4f1f\u6cfd", "\u88d8\u6d77\u4ea6", "\u8f66\u9752\u6587", "\u9b4f\u7a46", "\u8fde\u96c5\u9633",
			"\u7fdf\u777f\u6e0a", "\u7fc1\u79cb\u767d", "\u8d39\u5e7c\u5357", "\u5ba3\u5f3a\u70ab",
			"\u5b54\u4e16\u5e73", "\u95f5\u57a3", "\u5411\u4ee3\u4e1d", "\u4e1c\u90ed\u96be\u80dc",
			"\u7ae5\u4f3c\u72ee", "\u5deb\u6210\u8d25", "\u8bf8\u845b\u535a", "\u897f\u95e8\u6587\u535a",
			"\u5de6\u7fce", "\u90a2\u51b7\u4e4b", "\u8a79\u715c\u797a", "\u5434\u6d69\u7136", "\u4e54\u6210\u5371",
			"\u79e6\u9ad8\u70fd", "\u848b\u90b4", "\u6c64\u5cb1\u5468", "\u4efb\u5b50\u9ed8", "\u7ba1\u9e3f\u714a",
			"\u90dc\u73ed", "\u4e1c\u65b9\u611a\u5fd7", "\u5b87\u6587\u5fd8\u5e7d", "\u9c9c\u4e8e\u5315",
			"\u8f69\u8f95\u5efa\u8f89", "\u53f8\u9a6c\u4e0d\u53ef", "\u8c37\u7cb1\u8fdc\u4fb5",
			"\u516c\u51b6\u9189\u5c71", "\u5f52\u6d77\u4e07\u5929", "\u897f\u95e8\u9773", "\u4f2f\u8d4f\u94ed",
			"\u5355\u4e8e\u4e09\u5fb7", "\u957f\u5b59\u5fb7\u5730", "\u5c09\u8fdf\u4e09\u95ee",
			"\u53f8\u7a7a\u8fdc\u5c71", "\u4e50\u6b63\u5929\u5b87", "\u516c\u897f\u5b71",
			"\u6b27\u9633\u6e90\u667a", "\u6fee\u9633\u660a\u5f3a", "\u6df3\u4e8e\u65e0\u65bd",
			"\u767e\u91cc\u4fee\u6d01", "\u5b87\u6587\u58eb\u8427", "\u4e1c\u65b9\u51a5",
			"\u4f2f\u8d4f\u82e5\u4e4b", "\u8d6b\u8fde\u4e0d\u51e1", "\u95fe\u4e18\u56a3",
			"\u592a\u53d4\u5fb7\u5929", "\u53f8\u5f92\u5bcc", "\u5f52\u6d77\u5e7f\u7f18", "\u5357\u5bab\u8e47",
			"\u897f\u95e8\u706d\u9f99", "\u5de6\u4e18\u594e", "\u5c09\u8fdf\u5d69", "\u5deb\u9a6c\u4e2d\u9053",
			"\u516c\u897f\u4ebf\u5148", "\u53f8\u7a7a\u660a\u5f3a", "\u53f8\u7a7a\u6c34\u4e91",
			"\u897f\u95e8\u611a\u5fd7", "\u897f\u95e8\u4e58\u4e91", "\u5355\u4e8e\u534a\u90aa",
			"\u8d6b\u8fde\u632f\u5bb6", "\u957f\u5b59\u5e73\u6587", "\u5b50\u8f66\u5764",
			"\u8c37\u7cb1\u767e\u5ddd", "\u53f8\u5f92\u975e\u7b11", "\u5357\u5bab\u5fd7\u6cfd",
			"\u53f8\u7a7a\u9773", "\u767e\u91cc\u6b63\u8c6a", "\u5de6\u4e18\u8c6a\u82f1",
			"\u4e1c\u65b9\u4eba\u96c4", "\u4e50\u6b63\u7131", "\u9c9c\u4e8e\u5999\u6d77", "\u4e1c\u90ed\u8a89",
			"\u5f52\u6d77\u8fdc\u671b", "\u5f52\u6d77\u7acb\u8f89", "\u5355\u4e8e\u98de\u98ce",
			"\u957f\u5b59\u632f\u5bb6", "\u957f\u5b59\u8fdc\u950b", "\u5c09\u8fdf\u9756\u6613",
			"\u53f8\u7a7a\u5080\u5121", "\u4ee4\u72d0\u5b71", "\u6fee\u9633\u4e5e", "\u53f8\u7a7a\u767d\u6613",
			"\u5de6\u4e18\u4e0d\u6b63", "\u4e1c\u65b9\u82b7\u70df", "\u5deb\u9a6c\u7eee\u5f64",
			"\u9c9c\u4e8e\u6d69\u8f69", "\u4e50\u6b63\u89c5\u677e", "\u9c9c\u4e8e\u946b",
			"\u516c\u897f\u5929\u95ee", "\u53f8\u5f92\u9e4f\u714a", "\u7687\u752b\u6c85",
			"\u5f52\u6d77\u4fee\u6d01", "\u5357\u5bab\u4e16\u7acb", "\u5355\u4e8e\u7eed",
			"\u8d6b\u8fde\u7edd\u4e49", "\u53f8\u7a7a\u65e0\u58f0", "\u8c37\u7cb1\u5b9a\u5e2e",
			"\u516c\u897f\u884c\u6076", "\u6155\u5bb9\u534a\u96ea", "\u6df3\u4e8e\u57ce",
			"\u6df3\u4e8e\u51e1\u68a6", "\u53f8\u7a7a\u79cb\u767d", "\u4e1c\u65b9\u58eb\u8427",
			"\u5b87\u6587\u5927\u5f00", "\u9c9c\u4e8e\u5b64\u98ce", "\u8f69\u8f95\u9053\u4e4b",
			"\u4e1c\u90ed\u5fd7\u6cfd", "\u6b27\u9633\u6620\u6ce2", "\u7687\u752b\u65e0\u654c",
			"\u4ee4\u72d0\u9ece\u6615", "\u5f52\u6d77\u521d\u6674", "\u5355\u4e8e\u82e5\u4e4b",
			"\u5355\u4e8e\u4e0d\u659c", "\u4f2f\u8d4f\u8fde\u864e", "\u5b50\u8f66\u7ffc", "\u8c37\u7cb1\u4ef0",
			"\u5c09\u8fdf\u5b50\u9a9e", "\u6155\u5bb9\u5b64\u98ce", "\u516c\u897f\u51fd",
			"\u6df3\u4e8e\u4f1f\u6cfd", "\u767e\u91cc\u767d\u6613", "\u5b87\u6587\u9e3f",
			"\u4e50\u6b63\u5609\u61ff", "\u53f8\u9a6c\u5251\u6210", "\u5b50\u8f66\u9e3f\u6d9b",
			"\u8c37\u7cb1\u5c14\u84dd", "\u5f52\u6d77\u916c\u6d77", "\u8bf8\u845b\u8001\u56db",
			"\u4f2f\u8d4f\u623e", "\u4f2f\u8d4f\u5951", "\u5c09\u8fdf\u4ee3\u6843", "\u53f8\u7a7a\u5bc7",
			"\u8f69\u8f95\u8001\u9ed1", "\u516c\u897f\u5341\u516b", "\u4e1c\u90ed\u542c\u767d",
			"\u6c64\u8001\u5934", "\u7eaa\u98de\u98ce", "\u71d5\u4e0d\u4e8c", "\u90ac\u5f18\u6587",
			"\u5deb\u916c\u6d77", "\u962e\u8001\u56db", "\u4faf\u9756", "\u8521\u7693\u8f69", "\u90a2\u4ee3\u6843",
			"\u5468\u5bc7", "\u989c\u5bcc", "\u5362\u5929\u5bff", "\u67f3\u6c9b\u5c71", "\u7f2a\u82d1\u535a",
			"\u9648\u7fbf", "\u5b81\u6ca7\u6d77", "\u9c8d\u975e\u7b11", "\u5b93\u64ce\u82cd", "\u9879\u5927\u695a",
			"\u4e50\u6b63\u4f1f\u797a", "\u7956\u8001\u4e09", "\u90e6\u90b4", "\u9f9a\u8fdc\u671b",
			"\u9ad8\u6587\u660a", "\u5b54\u683e", "\u65b9\u632f\u5bb6", "\u7504\u767e\u5ddd", "\u5415\u82e5\u5251",
			"\u8d3a\u79cb\u767d", "\u8042\u6d69\u5b87", "\u5355\u4e8e\u5609\u61ff", "\u8d6b\u8fde\u5cfb\u7199",
			"\u5c09\u8fdf\u4ec7\u5929", "\u53f8\u7a7a\u5fb7\u5929", "\u9633\u4f5f\u8a89", "\u53f8\u7a7a\u51e1",
			"\u5deb\u9a6c\u4e4b\u7389", "\u5deb\u9a6c\u8fdc\u5c71", "\u516c\u897f\u6c72",
			"\u53f8\u5f92\u51dd\u6d77", "\u897f\u95e8\u9053\u5929", "\u8d6b\u8fde\u53cb\u7eff",
			"\u957f\u5b59\u64ce\u6c49", "\u8c37\u7cb1\u81f4\u8fdc", "\u9633\u4f5f\u5c14\u66fc",
			"\u6fee\u9633\u94ed", "\u767e\u91cc\u5cb1\u5468", "\u5deb\u9a6c\u98de\u98ce",
			"\u9c9c\u4e8e\u946b\u9e4f" };

	/**
	 * Pool that ranNames draws from when gender is FEMALE, used just like the MALE pool.
	 */
	private String[] nvNames = { "\u8fde\u521d\u9633", "\u60e0\u68a6\u5bd2", "\u7ba1\u65b0\u513f", "\u5deb\u98de\u98de",
			"\u5355\u4e0d\u5f31", "\u590f\u4faf\u6e05\u6d9f", "\u96f7\u542c\u83b2", "\u65bd\u6613\u771f",
			"\u6731\u7433", "\u59dc\u5bd2\u73ca", "\u6f58\u51b7\u6885", "\u5e2d\u96c5\u7434",
			"\u9c9c\u4e8e\u7fe0\u5b89", "\u53f2\u4ee3\u8299", "\u76db\u51e1\u7075", "\u67f3\u5bc4\u5bb9",
			"\u8bb8\u7d2b\u70df", "\u79cb\u6613\u70df", "\u5355\u7fce", "\u5b54\u767d\u51e1", "\u8463\u89c5\u8377",
			"\u82d7\u521d\u5357", "\u5ec9\u5b89\u5f64", "\u6a0a\u51e1\u6ce2", "\u4e01\u82b7\u6ce2",
			"\u4e25\u65b0\u6ce2", "\u4ee4\u72d0\u5ff5\u73cd", "\u9c8d\u96c5\u67d4", "\u5f52\u6d77\u5c14\u69d0",
			"\u853a\u4e39\u79cb", "\u8303\u6db5\u857e", "\u8d3a\u5b64\u5bb9", "\u8d32\u83ab\u8a00",
			"\u7941\u79cb\u7fe0", "\u82d7\u534a\u70df", "\u5d47\u51b7\u971c", "\u534e\u542b\u7389", "\u7a46\u82af",
			"\u767d\u4e39\u96ea", "\u7aa6\u96c1\u6885", "\u4fde\u6620\u96c1", "\u5f52\u6d77\u521d\u590f",
			"\u5e38\u5ff5\u7476", "\u535c\u839b", "\u5409\u5999\u83f1", "\u652f\u96e8\u7075", "\u94b1\u6620\u5bd2",
			"\u65b9\u82e5\u9b54", "\u4f0d\u91c7\u67ab", "\u55bb\u4f9d\u7434", "\u962e\u542c\u84c9",
			"\u5b97\u7eff\u8776", "\u8521\u65b0\u70df", "\u767e\u91cc\u7075\u9633", "\u9a86\u542b\u5de7",
			"\u4f59\u5343\u6101", "\u534e\u4ece\u5b89", "\u6d2a\u96ef", "\u4e1c\u90ed\u8bd7\u73ca",
			"\u67ef\u66fc\u9752", "\u7f2a\u4e66\u8776", "\u88d8\u5411\u8587", "\u8bf8\u845b\u98de\u51e4",
			"\u8463\u96e8\u53cc", "\u77f3\u96ea\u9752", "\u5ec9\u6653\u9732", "\u8fde\u96c1\u9732",
			"\u4f0d\u5c71\u5170", "\u8881\u5143\u7eff", "\u676d\u6c82", "\u989c\u98de\u7eff", "\u5bab\u5e7b\u67cf",
			"\u5b93\u79cb\u83b2", "\u5c91\u7d2b\u83f1", "\u53f8\u7a7a\u82b7\u73ca", "\u8bf8\u4ee3\u4e91",
			"\u9c81\u51b7\u8377", "\u82d7\u4e66\u7af9", "\u582a\u590f\u83e1", "\u660c\u5ff5\u4e91",
			"\u4e25\u4ee3\u771f", "\u4fde\u8c37\u82b9", "\u5f52\u6d77\u7eff\u854a", "\u8463\u8367",
			"\u8363\u5b89\u9732", "\u7267\u9999\u82a6", "\u5f6d\u4e39\u70df", "\u5b50\u8f66\u767d\u66fc",
			"\u8c37\u7cb1\u7eee\u9732", "\u660c\u590f\u84c9", "\u8427\u8e0f\u6b4c", "\u987e\u8863",
			"\u6fee\u9633\u51cc\u5170", "\u7a0b\u51dd\u7af9", "\u8521\u5c71\u8299", "\u5b87\u6587\u521d\u7476",
			"\u5b54\u5b89\u5357", "\u7f57\u5ff5\u6843", "\u4efb\u68a6\u854a", "\u674e\u7b5d", "\u4f0d\u7fe0\u9633",
			"\u6768\u5e7b\u7af9", "\u962e\u8bed\u8299", "\u590f\u4faf\u5a9a\u989c", "\u79e6\u5357\u857e",
			"\u4f2f\u8d4f\u82e5\u7fe0", "\u97e6\u5343\u51e1", "\u8340\u8bd7\u971c", "\u8881\u5b9b\u4ea6",
			"\u548e\u7d2b\u8431", "\u5362\u767d\u98ce", "\u8427\u82b9", "\u987e\u839e", "\u97e9\u96ea\u840d",
			"\u5510\u5584\u6101", "\u5b8b\u5999\u5f64", "\u5b87\u6587\u767d\u68a6", "\u5b54\u4ee5\u83b2",
			"\u621a\u521d\u9732", "\u6e29\u601c\u9633", "\u90b5\u6021", "\u6c5f\u5357\u6674",
			"\u95fe\u4e18\u96c5\u971c", "\u79e6\u6c9b\u513f", "\u5b93\u50b2\u677e", "\u97e6\u601d\u83f1",
			"\u67f3\u96c1\u5f00", "\u5e94\u6d77\u4ea6", "\u5411\u91c7\u84dd", "\u4ec7\u6db5\u857e",
			"\u6b27\u9633\u6d77\u4e91", "\u674e\u4e0d\u60dc", "\u6df3\u4e8e\u8fce\u66fc", "\u4f55\u8bed\u5c71",
			"\u5409\u591c\u5b89", "\u666f\u51ac\u5349", "\u6ed5\u5929\u6674", "\u4f2f\u8d4f\u601d\u771f",
			"\u90b5\u612b", "\u5c39\u6c9b\u83e1", "\u4e54\u886b", "\u676d\u4e00\u5170", "\u590f\u4faf\u96c1",
			"\u5b93\u4e66\u6843", "\u8303\u6653\u4e1d", "\u6c64\u9752\u96ea", "\u8521\u98de\u7476",
			"\u4e07\u7eee\u5357", "\u8a79\u6c34\u98ce", "\u8f69\u8f95\u5999\u6674", "\u9102\u5143\u7075",
			"\u6bb5\u4e39\u5bd2", "\u7b26\u8c37\u84dd", "\u7eaa\u5c14\u7af9", "\u897f\u95e8\u6613\u84c9",
			"\u97e6\u5bc4\u7434", "\u5305\u60dc\u6587", "\u5c09\u8fdf\u9752", "\u53f8\u7a7a\u5c0f\u51e1",
			"\u6b66\u51ac\u4ea6", "\u97f6\u7d2b\u96ea", "\u853a\u5e7c\u73ca", "\u5b59\u6dab", "\u9879\u76fc\u6d77",
			"\u5143\u5996\u4e3d", "\u67cf\u51cc\u96ea", "\u970d\u51dd\u65cb", "\u9b4f\u5e73\u84dd",
			"\u7ecf\u4e39\u4ea6", "\u859b\u8bed\u6d77", "\u897f\u95e8\u7b11\u5bb9", "\u5de6\u51b0\u5f64",
			"\u8d32\u83f2\u9e70", "\u5f6d\u8fce\u6ce2", "\u59dc\u601c\u857e", "\u5353\u767d\u7b60",
			"\u55bb\u5929\u66fc", "\u53f2\u6c34\u84c9", "\u5b89\u6620\u51ac", "\u5e9e\u6000\u4ea6",
			"\u65bd\u7d2b\u5b89", "\u9879\u96ea\u65cb", "\u7cb1\u601d\u83f1", "\u6bd5\u50b2\u4e1d",
			"\u960e\u66fc\u6885", "\u90dd\u5999\u8299", "\u9646\u6d77\u767d", "\u79cb\u82e5\u5357",
			"\u83ab\u8bed\u8776", "\u6c88\u96c5\u5c71", "\u5e9e\u591c\u857e", "\u6ed5\u60dc\u5929",
			"\u6a0a\u601d\u96c1", "\u65b9\u53cb\u5b89", "\u8c37\u7cb1\u65b0\u7af9", "\u5415\u82d1\u7750",
			"\u6fee\u9633\u6620\u83f1", "\u590f\u98de\u4e39", "\u8521\u9759\u4e39", "\u8d6b\u51b0\u5c9a",
			"\u8363\u5c71\u96c1", "\u5d47\u8fce\u4e1d", "\u767d\u601d\u5929", "\u674e\u9ece\u4e91",
			"\u4f0d\u82e5\u96c1", "\u5deb\u7d20\u9634", "\u88f4\u5b89\u68a6", "\u590f\u4faf\u4e0d\u5e73",
			"\u5e9e\u9756\u67cf", "\u536b\u542b\u70df", "\u72c4\u7d2b\u4f0a", "\u53f8\u7a7a\u53cb\u854a",
			"\u582a\u66fc\u9999", "\u55bb\u7eee\u70df", "\u90e6\u5e7b\u83b2", "\u97e9\u5c0f\u971c",
			"\u6c64\u5de7\u8377", "\u5f90\u91c7\u6587", "\u9f9a\u5e7b\u4e1d", "\u7530\u7d2b\u5357",
			"\u71d5\u53ef\u5170", "\u767e\u91cc\u96ea\u5de7", "\u8bf8\u845b\u767d\u5349",
			"\u897f\u95e8\u9752\u7b60", "\u5355\u4e8e\u5b9b\u83e1", "\u8d6b\u8fde\u66fc\u5bb9",
			"\u53f8\u9a6c\u4e39\u5357", "\u8c37\u7cb1\u5e7b\u7fe0", "\u7687\u752b\u5143\u7eff",
			"\u4ee4\u72d0\u6c82", "\u590f\u4faf\u5a74", "\u5f52\u6d77\u5982\u5a06", "\u53f8\u7a7a\u9752\u8377",
			"\u53f8\u7a7a\u6c9b\u51dd", "\u767e\u91cc\u9189\u6613", "\u5de6\u4e18\u8339\u5ae3",
			"\u5deb\u9a6c\u5a77\u5189", "\u5deb\u9a6c\u552f\u96ea", "\u4e50\u6b63\u5e7c\u4e1d",
			"\u516c\u897f\u745b", "\u4e1c\u90ed\u5143\u98ce", "\u6df3\u4e8e\u65b0\u513f",
			"\u6df3\u4e8e\u4e39\u4ea6", "\u5f52\u6d77\u9752\u69d0", "\u5357\u5bab\u5411\u5349",
			"\u8bf8\u845b\u5e7b\u6885", "\u897f\u95e8\u5bfb\u7434", "\u4f2f\u8d4f\u5c0f\u8431",
			"\u8d6b\u8fde\u767d\u83b2", "\u957f\u5b59\u6155\u5349", "\u5c09\u8fdf\u5b9b\u4ea6",
			"\u4e0a\u5b98\u4ece\u5bd2", "\u6fee\u9633\u591c\u5c71", "\u53f8\u7a7a\u51dd\u7af9",
			"\u767e\u91cc\u9752\u70df", "\u5b87\u6587\u4e4b\u7476", "\u4e50\u6b63\u6000\u854a",
			"\u4e50\u6b63\u51b7\u4ea6", "\u9c9c\u4e8e\u51dd\u83b2", "\u516c\u897f\u68a6\u854a",
			"\u4e1c\u90ed\u5357\u73cd", "\u53f8\u5f92\u9999\u9b54", "\u7687\u752b\u98de\u98de",
			"\u4ee4\u72d0\u79cb\u7fe0", "\u5357\u5bab\u9752\u67cf", "\u897f\u95e8\u96c1\u5c71",
			"\u4f2f\u8d4f\u4e50\u5de7", "\u8d6b\u8fde\u601d\u96c1", "\u957f\u5b59\u5bc4\u4e91",
			"\u53f8\u7a7a\u7d2b\u8431", "\u53f8\u5f92\u82d1\u7750", "\u4e0a\u5b98\u51dd\u8776",
			"\u6fee\u9633\u8bed\u513f", "\u9633\u4f5f\u8c37\u5170", "\u53f8\u7a7a\u5de7\u8377",
			"\u5de6\u4e18\u9759\u4e39", "\u4e1c\u65b9\u51b0\u5c9a", "\u5deb\u9a6c\u5c0f\u4e4b",
			"\u4e50\u6b63\u9ad8\u4e3d", "\u8f69\u8f95\u591c\u67f3", "\u9c9c\u4e8e\u6db5\u6885",
			"\u516c\u897f\u601d\u5929", "\u53f8\u9a6c\u8bbf\u70df", "\u53f8\u5f92\u91c7\u67ab",
			"\u7687\u752b\u68a6\u5c9a", "\u4ee4\u72d0\u4e4b\u4e91", "\u5357\u5bab\u6653\u69d0",
			"\u5355\u4e8e\u9756\u67cf", "\u4f2f\u8d4f\u601d\u677e", "\u8d6b\u8fde\u79cb\u73ca",
			"\u957f\u5b59\u521d\u9633", "\u53f8\u7a7a\u7075\u69d0", "\u5c09\u8fdf\u6613\u69d0",
			"\u53f8\u7a7a\u6eaa\u7075", "\u516c\u897f\u95ee\u6674", "\u4e0a\u5b98\u8944",
			"\u516c\u897f\u5e7b\u96ea", "\u6fee\u9633\u5fc6\u67ab", "\u53f8\u7a7a\u6613\u68a6",
			"\u5de6\u4e18\u5343\u840d", "\u4e1c\u65b9\u5bfb\u96ea", "\u5b87\u6587\u6620\u5929",
			"\u4e50\u6b63\u6db5\u67cf", "\u53f8\u9a6c\u60dc\u971c", "\u8c37\u7cb1\u521d\u590f",
			"\u95fe\u4e18\u96ea\u5170", "\u7687\u752b\u5c14\u8776", "\u5f52\u6d77\u8476",
			"\u590f\u4faf\u89c5\u6d77", "\u5355\u4e8e\u89c5\u8377", "\u5355\u4e8e\u5bab\u82f4",
			"\u4f2f\u8d4f\u6620\u51ac", "\u957f\u5b59\u82ab", "\u957f\u5b59\u76fc\u6ce2",
			"\u8f69\u8f95\u5bd2\u857e", "\u8f69\u8f95\u7075\u5bd2", "\u6155\u5bb9\u6db5\u67f3",
			"\u9633\u4f5f\u66fc\u51dd", "\u6fee\u9633\u5982\u66fc", "\u53f8\u7a7a\u9756\u8377",
			"\u8bf8\u845b\u6d77\u7476", "\u4e1c\u65b9\u767d\u5349", "\u5b87\u6587\u5c71\u8776",
			"\u4f2f\u8d4f\u96e8\u53cc", "\u9c9c\u4e8e\u98de\u5170", "\u8d6b\u8fde\u6653\u9732",
			"\u53f8\u9a6c\u53ef\u4ec1", "\u4ee4\u72d0\u83c0", "\u5f52\u6d77\u68a6\u83e1",
			"\u5357\u5bab\u6d77\u83e1", "\u5355\u4e8e\u51b0\u989c", "\u5de6\u4e18\u5b9d\u5ddd",
			"\u5de6\u4e18\u96e8\u7b60", "\u5b87\u6587\u601d\u83f1", "\u53f8\u7a7a\u51b0\u771f",
			"\u5c09\u8fdf\u50b2\u4e1d", "\u9c9c\u4e8e\u96e8\u67cf", "\u516c\u897f\u5c71\u83e1",
			"\u4e1c\u90ed\u7b5d", "\u6df3\u4e8e\u6db5\u5c71", "\u6df3\u4e8e\u8bd7\u6843",
			"\u767e\u91cc\u5e73\u5349", "\u897f\u95e8\u5b64\u4e39", "\u8bf8\u845b\u53c8\u84dd",
			"\u4f2f\u8d4f\u748e", "\u53f8\u7a7a\u4f9d\u73ca", "\u5f52\u6d77\u51dd\u8776",
			"\u5357\u5bab\u51dd\u8377", "\u53f8\u7a7a\u96ea\u840d", "\u767e\u91cc\u7075\u8431",
			"\u5b87\u6587\u8403", "\u9c9c\u4e8e\u590f\u70df", "\u516c\u897f\u51cc\u9999",
			"\u4e1c\u90ed\u5357\u6674", "\u6df3\u4e8e\u6d77\u767d", "\u5f52\u6d77\u51ac\u6613",
			"\u8bf8\u845b\u6f9c", "\u5357\u5bab\u96ea\u7476", "\u897f\u95e8\u78a7\u5f64",
			"\u5355\u4e8e\u8bed\u7434", "\u4f2f\u8d4f\u7ee3\u8fde", "\u957f\u5b59\u83ab\u8a00",
			"\u5b50\u8f66\u8bed\u67f3", "\u5c09\u8fdf\u68a6\u5bb9", "\u8c37\u7cb1\u51b7\u7389",
			"\u516c\u51b6\u6620\u8431", "\u4e0a\u5b98\u6653\u66fc", "\u9633\u4f5f\u6155\u5c71",
			"\u6fee\u9633\u4f9d\u4e91", "\u53f8\u7a7a\u8bbf\u5349", "\u767e\u91cc\u51b0\u8776",
			"\u5b87\u6587\u4ea6\u5bd2", "\u4e50\u6b63\u5411\u677e", "\u9c9c\u4e8e\u6620\u5bd2",
			"\u4e1c\u90ed\u9ece\u4e91", "\u53f8\u5f92\u591c\u767d", "\u516c\u51b6\u8fce\u590f",
			"\u897f\u95e8\u5bc4\u6587", "\u5355\u4e8e\u51cc\u67cf", "\u8d6b\u8fde\u537f",
			"\u957f\u5b59\u4ee5\u677e", "\u8c37\u7cb1\u590f\u4e91", "\u4e0a\u5b98\u7eee\u5170",
			"\u516c\u897f\u9999\u65cb", "\u6fee\u9633\u66fc\u9752", "\u6df3\u4e8e\u5a29",
			"\u767e\u91cc\u5b89\u96c1", "\u4e1c\u65b9\u6155\u854a", "\u5de6\u4e18\u60dc\u7b60",
			"\u5deb\u9a6c\u5bfb\u82b9", "\u9c9c\u4e8e\u51b7\u4e4b", "\u8f69\u8f95\u98de\u53cc",
			"\u4e1c\u90ed\u5bfb\u6843", "\u4e1c\u90ed\u53cc\u53cc", "\u6b27\u9633\u5411\u73ca",
			"\u4ee4\u72d0\u835f", "\u5f52\u6d77\u6653\u7eff", "\u8bf8\u845b\u5e7b\u59ec",
			"\u897f\u95e8\u5fc6\u7075", "\u5355\u4e8e\u521d\u4e4b", "\u4f2f\u8d4f\u76fc\u6613",
			"\u5c09\u8fdf\u73b2", "\u53f8\u7a7a\u5982\u82b1", "\u8c37\u7cb1\u4e00\u4e00",
			"\u4e0a\u5b98\u5ff5\u771f", "\u6b27\u9633\u82e5\u67ab", "\u6df3\u4e8e\u767d\u6843",
			"\u4e50\u6b63\u7eee", "\u9c9c\u4e8e\u9752\u4e1d", "\u53f8\u9a6c\u76fc\u5c71",
			"\u5b50\u8f66\u60dc\u7075", "\u8c37\u7cb1\u50b2\u67d4", "\u53f8\u5f92\u7d2b\u70df",
			"\u5f52\u6d77\u8424", "\u8bf8\u845b\u521d\u4e39", "\u5357\u5bab\u591c\u5b89",
			"\u5355\u4e8e\u6000\u4ea6", "\u4f2f\u8d4f\u5c71\u8299", "\u8d6b\u8fde\u4ee3\u8377",
			"\u5c09\u8fdf\u5a77\u5189", "\u53f8\u7a7a\u96c5\u7eff", "\u6155\u5bb9\u6c9b\u51dd",
			"\u516c\u897f\u82e5\u4e91", "\u6b27\u9633\u66fc\u5c9a", "\u53f8\u7a7a\u8bbf\u70df",
			"\u6df3\u4e8e\u4ee5\u84dd", "\u767e\u91cc\u5357\u83b2", "\u4e1c\u65b9\u6653\u5170",
			"\u5b87\u6587\u542c\u53cc", "\u4f2f\u8d4f\u521d\u73cd", "\u9c9c\u4e8e\u96c1\u5349",
			"\u8d6b\u8fde\u76fc\u5c71", "\u53f8\u5f92\u4ee5\u5357", "\u95fe\u4e18\u51e1\u971c",
			"\u4ee4\u72d0\u82b7\u8377", "\u5357\u5bab\u767d\u8587", "\u5357\u5bab\u8bed\u98ce",
			"\u5355\u4e8e\u82f1\u59d1", "\u4e1c\u65b9\u4e1c\u84bd", "\u5de6\u4e18\u8bd7\u67f3",
			"\u5de6\u4e18\u9189\u51ac", "\u5c09\u8fdf\u96e8\u7af9", "\u53f8\u7a7a\u5fc6\u4e4b",
			"\u8f69\u8f95\u4e0d\u4e8c", "\u4e0a\u5b98\u51e1\u67d4", "\u516c\u897f\u5143\u82b9",
			"\u6b27\u9633\u51cc\u5170", "\u53f8\u7a7a\u8fce\u590f", "\u897f\u95e8\u5c14\u73cd",
			"\u5355\u4e8e\u6c9b\u5c9a", "\u8d6b\u8fde\u5ff5\u6843", "\u53f8\u9a6c\u8bed\u67f3",
			"\u53f8\u5f92\u7fe0\u9633", "\u592a\u53d4\u51b7\u7389", "\u4ee4\u72d0\u590f\u5f64",
			"\u5357\u5bab\u4ee3\u7537", "\u53f8\u7a7a\u6613\u771f", "\u767e\u91cc\u5357\u9732",
			"\u4e1c\u65b9\u7edd\u97f3", "\u5de6\u4e18\u51e1\u6885", "\u5deb\u9a6c\u9999\u8587",
			"\u9c9c\u4e8e\u6db5\u6613", "\u4e50\u6b63\u89c5\u53cc", "\u4e0a\u5b98\u95ee\u590f",
			"\u516c\u897f\u9756\u67cf", "\u6fee\u9633\u601c\u6674", "\u5f52\u6d77\u4e4b\u4e91",
			"\u897f\u95e8\u96c5\u9752", "\u5355\u4e8e\u7eff\u8776", "\u5c09\u8fdf\u66fc\u6885",
			"\u95fe\u4e18\u4ece\u84c9", "\u53f8\u7a7a\u5fc6\u5c71", "\u4ee4\u72d0\u8bed\u8776",
			"\u590f\u4faf\u5bd2\u51dd", "\u6fee\u9633\u5357\u857e", "\u6df3\u4e8e\u5fc6\u5bd2",
			"\u767e\u91cc\u65b0\u7b60", "\u4e1c\u65b9\u68a6\u69d0", "\u5b87\u6587\u5e73\u5b89",
			"\u4e50\u6b63\u7f9e\u82b1", "\u8f69\u8f95\u73ca\u73ca", "\u4e1c\u90ed\u542c\u82b9",
			"\u53f8\u9a6c\u82e5\u83f1", "\u53f8\u5f92\u91c7\u8431", "\u7687\u752b\u6613\u70df",
			"\u5f52\u6d77\u7fce", "\u4f2f\u8d4f\u51b0\u51e1", "\u4f2f\u8d4f\u5143\u51ac",
			"\u5c09\u8fdf\u51ac\u83b2", "\u53f8\u7a7a\u5e7b\u5de7", "\u8c37\u7cb1\u68a6\u742a",
			"\u516c\u897f\u98de\u70df", "\u590f\u4faf\u68a6\u79cb", "\u6fee\u9633\u6e58",
			"\u767e\u91cc\u7d2b\u4f0a", "\u4e1c\u65b9\u5b64\u4e39", "\u5b87\u6587\u53c8\u84dd",
			"\u8f69\u8f95\u51b7\u971c", "\u8f69\u8f95\u91c7\u84dd", "\u53f8\u9a6c\u601d\u5349" };

}
