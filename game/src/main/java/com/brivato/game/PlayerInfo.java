/*
 * Holds the client's cached copy of one player's state as a lazily created singleton: character,
 * formations, missions, cooldowns, generals, equipment, scenes, items, skills, VIP powers,
 * treasures, training slots, counters, chips and reward lists. Each update method either replaces
 * a stored list or merges an incoming list into it by id. Where the method keeps lookup maps, it
 * then rebuilds them. Finally it pushes the stored list to every listener registered for that kind
 * of data. Adding a listener replays any data already held, so a screen gets the data whether it
 * registers before or after the data arrives. Getters return the live stored lists and objects.
 */
package com.brivato.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.brivato.game.listener.CdConfUpdateListener;
import com.brivato.game.listener.CharChipListener;
import com.brivato.game.listener.CharCounterListener;
import com.brivato.game.listener.CharGeneralUpdateListener;
import com.brivato.game.listener.CharSundryUpdateListener;
import com.brivato.game.listener.CharTreasureListener;
import com.brivato.game.listener.CharVipPowerUpdateListener;
import com.brivato.game.listener.CharacterLevelUpListener;
import com.brivato.game.listener.CharactersUpdateListener;
import com.brivato.game.listener.DengluMissionUpdateListener;
import com.brivato.game.listener.FormationUpdateListener;
import com.brivato.game.listener.GeneralEquipUpdateListener;
import com.brivato.game.listener.MailUpdateListener;
import com.brivato.game.listener.MengjiangRefreshListener;
import com.brivato.game.listener.MissionUpdateListener;
import com.brivato.game.listener.SceneUpdateListener;
import com.brivato.game.listener.ShopUpdateListener;
import com.brivato.game.listener.SkillUpdateListener;
import com.brivato.game.listener.TrainSlotListener;
import com.brivato.game.listener.WuxianListener;
import com.brivato.game.listener.ZhushouListListener;
import com.brivato.game.ranking.RankingTab;
import com.brivato.game.screens.mainscreen.BuyGoldDialog;
import com.fentarex.config.obj.GeneralInfo;
import com.fentarex.config.obj.GoodsInfo;
import com.fentarex.config.obj.MissionAwardInfo;
import com.fentarex.config.obj.Shop;
import com.fentarex.config.obj.SkillInfo;
import com.fentarex.config.obj.Zhushou;
import com.fentarex.obj.CdConf;
import com.fentarex.obj.CharChip;
import com.fentarex.obj.CharCounter;
import com.fentarex.obj.CharMission;
import com.fentarex.obj.CharScene;
import com.fentarex.obj.CharSundries;
import com.fentarex.obj.CharTreasure;
import com.fentarex.obj.CharVipPower;
import com.fentarex.obj.CharacterGeneralInfo;
import com.fentarex.obj.Characters;
import com.fentarex.obj.Formation;
import com.fentarex.obj.GeneralEquip;
import com.fentarex.obj.TrainingSlotInfo;
import com.fentarex.pro.obj.RewardItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import me.gall.sgp.sdk.entity.app.SgpPlayer;

public class PlayerInfo {
	private static final String TAG = "PlayerInfo";
	/**
	 * Public and mutable, so other code can read or clear it directly; dispose sets it back to
	 * null.
	 */
	public static PlayerInfo instance = null;
	/**
	 * One listener list per data kind, notified in registration order. Unless an add method checks
	 * contains first, a listener registered twice is called twice.
	 */
	private List<CharactersUpdateListener> CharactersUpdateListeners = new ArrayList<CharactersUpdateListener>();
	private List<FormationUpdateListener> FormationUpdateListeners = new ArrayList<FormationUpdateListener>();
	private List<MissionUpdateListener> MissionUpdateListeners = new ArrayList<MissionUpdateListener>();
	private List<CdConfUpdateListener> CdConfUpdateListeners = new ArrayList<CdConfUpdateListener>();
	private List<CharGeneralUpdateListener> CharGeneralUpdateListeners = new ArrayList<CharGeneralUpdateListener>();
	private List<GeneralEquipUpdateListener> GeneralEquipUpdateListeners = new ArrayList<GeneralEquipUpdateListener>();
	private List<SceneUpdateListener> SceneUpdateListeners = new ArrayList<SceneUpdateListener>();
	private List<CharSundryUpdateListener> CharSundryUpdateListeners = new ArrayList<CharSundryUpdateListener>();
	private List<MengjiangRefreshListener> MengjiangRefreshListeners = new ArrayList<MengjiangRefreshListener>();
	private List<DengluMissionUpdateListener> DengluMissionUpdateListeners = new ArrayList<DengluMissionUpdateListener>();
	private List<SkillUpdateListener> SkillUpdateListeners = new ArrayList<SkillUpdateListener>();
	private List<CharacterLevelUpListener> CharacterLevelUpListeners = new ArrayList<CharacterLevelUpListener>();
	private List<CharVipPowerUpdateListener> CharVipPowerUpdateListeners = new ArrayList<CharVipPowerUpdateListener>();
	private List<CharTreasureListener> CharTreasureListeners = new ArrayList<CharTreasureListener>();
	private List<TrainSlotListener> TrainSlotListeners = new ArrayList<TrainSlotListener>();
	private List<CharCounterListener> CharCounterListeners = new ArrayList<CharCounterListener>();
	private List<CharChipListener> CharChipListeners = new ArrayList<CharChipListener>();

	/**
	 * Single-slot listener: each call to addWuxianListener replaces the previous one.
	 */
	private WuxianListener WuxianListener = null;
	
	/**
	 * Lookup maps rebuilt from their lists on each update. Entries are only ever put or
	 * overwritten, never removed.
	 */
	private HashMap<Integer, CharacterGeneralInfo> charGeneralsMap = new HashMap<Integer, CharacterGeneralInfo>();
	private HashMap<Integer, GeneralEquip> equipMap = new HashMap<Integer, GeneralEquip>();
	/**
	 * Parsed scene-count JSON from the latest CharScene; null until updateCharScene runs.
	 */
	private JsonValue sceneCount = null;
	/**
	 * Keyed by Formation.getType, so a later formation of the same type overwrites the earlier
	 * one.
	 */
	private HashMap<Integer, Formation> formationByType = new HashMap<Integer, Formation>();
	/**
	 * Keyed by getSundryId rather than getId. If two owned entries share a sundry id, only the
	 * last one in list order stays reachable.
	 */
	private HashMap<Integer, CharSundries> CharSundriesBySundryId = new HashMap<Integer, CharSundries>();

	private Characters characters;
	private List<Formation> formationList;
	private List<CharMission> missionList;
	private List<CdConf> cds;
	private List<CharacterGeneralInfo> charGenerals;
	private List<GeneralEquip> equips;
	private CharScene charScene;
	private String lastReport;
	private List<CharSundries> charSundryList;
	/**
	 * Zero means no main general has been chosen yet; updateCharGeneral sets it.
	 */
	private int mainGeneralId = 0;
	private List<GeneralInfo> mengjiaRefreshGList;
	private List<CharMission> dengluMissionList;
	private List<Zhushou> zhushouList;
	/**
	 * The only listener for zhushou data; a second call to addZhushouListListener replaces it.
	 */
	private ZhushouListListener listener;
	private List<MissionAwardInfo> missionAwardInfoList;
	private List<SkillInfo> skillListLocal;
	private List<GoodsInfo> goodsInfoList;
	private List<CharVipPower> powerList;
	private List<CharTreasure> charTreasureList;
	private List<TrainingSlotInfo> slotList;
	private HashMap<Integer, Boolean> trainStatusMap = new HashMap<Integer, Boolean>();
	private HashMap<Integer, SkillInfo> skillMap = new HashMap<Integer,SkillInfo>();
	private List<CharCounter> charCounters;
	private List<CharChip> charChips;
	private List<Shop> golds;
	private SgpPlayer sgpPlayer;
	private Object wuxia;
	private List<RewardItem> wuxianAward;
	
	/**
	 * Set when the level rises and cleared only through setLevelUp(false). It lets a level-up
	 * listener added later still receive the event.
	 */
	private boolean levelUp;
	
	private PlayerInfo() {
	}
	
	/**
	 * Creates the instance on the first call, or on the first call after dispose. Later calls
	 * return that same object.
	 */
	public static PlayerInfo getInstance() {
		if (instance == null)
			instance = new PlayerInfo();
		return instance;
	}
	

	/**
	 * A level-up is detected only against an earlier stored Characters. Example: stored level 5,
	 * new level 6, so the flag is set and level-up listeners fire before update listeners. A
	 * second update at level 6 fires only update listeners, and the flag stays true.
	 */
	public void updateCharacters(Characters characters) {
		Gdx.app.log(TAG, "updateCharacters " + characters.getLevel());
		if (this.characters != null) {
			if (characters.getLevel() > this.characters.getLevel()) {
				// The flag and the new object are set before notifying, so level-up listeners see
				// the new level both in the argument and through getCharacters.
				setLevelUp(true);
				this.characters = characters;
				triggerLevelUpListener();
			} else {
				this.characters = characters;
			}
		} else {
			this.characters = characters;
		}
		
		triggerCharactersUpdateListeners();
	}

	private void triggerCharactersUpdateListeners() {
		if (CharactersUpdateListeners != null) {
			for (CharactersUpdateListener listener : CharactersUpdateListeners) {
				listener.update(characters);
			}
		}

	}

	/**
	 * Ignores a repeat registration. It then pushes the current characters at once, so a listener
	 * added after data arrived is not left empty.
	 */
	public void addCharactersListener(CharactersUpdateListener listener) {
		Gdx.app.log(TAG, "addCharactersListener " + listener.getClass().getSimpleName());
		if(!CharactersUpdateListeners.contains(listener)) {
			CharactersUpdateListeners.add(listener);
		}
		if (listener != null) {
			if (characters != null)
				listener.update(characters);
		}
	}

	public Characters getCharacters() {
		return characters;
	}

	/**
	 * Listeners hear only the first list received. Later calls swap the stored list and refresh
	 * formationByType without notifying, so readers must call getFormation. Types missing from the
	 * newest list keep their old map entry.
	 */
	public void updateFormation(List<Formation> fList) {
		if ( formationList == null) {
			formationList = fList;
			triggerFormationListeners();
		}
		formationList = fList;
		for (Formation f : fList) {
			formationByType.put(f.getType(), f);
		}
		
	}

	private void triggerFormationListeners() {
		if (formationList != null) {
			for (FormationUpdateListener listener : FormationUpdateListeners) {
				listener.update(formationList);
			}
		}
	}

	public void addFormationUpdateListener(FormationUpdateListener listener) {
		FormationUpdateListeners.add(listener);
		if (listener != null) {
			if (formationList != null)
				listener.update(formationList);
		}
	}

	public List<Formation> getFormation() {
		return formationList;
	}

	/**
	 * Returns null for a type that was never received.
	 */
	public Formation getFormation(int formationType) {
		return formationByType.get(formationType);
	}

	public void updateFormation(int type, String string) {

	}

	/**
	 * The first list is adopted as-is; later lists are merged by id. Example: stored ids [1,2] and
	 * incoming [2,3] leave 2 updated in place and 3 appended, giving [1,2,3]. Stored missions are
	 * never removed.
	 */
	public void updateMission(List<CharMission> missions) {
		Gdx.app.log(TAG, "updateMission " + missions.size());
		if (missionList == null) {
			missionList = missions;
		} else {
			// Ids matched in the first pass. Any incoming mission whose id is not here is new and
			// gets appended in the second pass.
			List<Integer> idsAdded = new ArrayList<Integer>();
			for (CharMission mission : missions) {
				for (CharMission one : missionList) {
					if (one.getId().intValue() == mission.getId().intValue()) {
						one.update(mission);
						Gdx.app.log(TAG, "one id " + one.getId());
						Gdx.app.log(TAG, "one id " + mission.getId());
						idsAdded.add(one.getId());
					}
				}
			}
			for (CharMission mission : missions) {
				if (!idsAdded.contains(mission.getId().intValue())) {
					Gdx.app.log(TAG, "mission id " + mission.getId());
					Gdx.app.log(TAG, "mission id " + mission.getName());
					missionList.add(mission);
				}
			}
		}
		
		Gdx.app.log(TAG, "updateMission " + missionList.size());
		// After the first call the same list object is mutated in place, so listeners that kept a
		// reference also see later merges.
		triggerMissionUpdateListeners();
	}

	public void addMissionUpdateListener(MissionUpdateListener listener) {
		MissionUpdateListeners.add(listener);
		if (listener != null)
			if (missionList != null)
				listener.updateMission(missionList);
	}

	private void triggerMissionUpdateListeners() {
		if (MissionUpdateListeners != null) {
			for (MissionUpdateListener listener : MissionUpdateListeners) {
				listener.updateMission(missionList);
			}
		}
	}

	public List<CharMission> getMissionList() {
		return missionList;
	}

	public void updateCdConf(List<CdConf> cds) {
		this.cds = cds;
		triggerCdConfUpdateListeners();
	}

	/**
	 * Needs the list version to have run first, because it iterates the stored cds. A cd whose id
	 * matches no stored entry is dropped, not appended. It re-calls the list version with the same
	 * list only to notify listeners.
	 */
	public void updateCdConf(CdConf cd) {
		for (CdConf one : cds) {
			if (one.getId().intValue() == cd.getId().intValue()) {
				one.update(cd);
			}
		}
		updateCdConf(cds);
	}
	
	private void triggerCdConfUpdateListeners() {
		for (CdConfUpdateListener listener : CdConfUpdateListeners) {
			listener.updateCds(cds);
		}
	}

	public void addCdConfUpdateListener(CdConfUpdateListener listener) {
		CdConfUpdateListeners.add(listener);
		if (listener != null)
			if (cds != null)
				listener.updateCds(cds);
	}

	/**
	 * Merges by id the same way as updateMission. It then refreshes charGeneralsMap and picks the
	 * main general before notifying.
	 */
	public void updateCharGeneral(List<CharacterGeneralInfo> charGenerals) {
		if (this.charGenerals == null) {
			this.charGenerals = charGenerals;
		} else {
			List<Integer> idsAdded = new ArrayList<Integer>();
			for (CharacterGeneralInfo general : charGenerals) {
				for (CharacterGeneralInfo one : this.charGenerals) {
					if (one.getId().intValue() == general.getId().intValue()) {
						one.update(general);
						idsAdded.add(one.getId());
					}
				}
			}
			for (CharacterGeneralInfo general : charGenerals) {
				if (!idsAdded.contains(general.getId())) {
					this.charGenerals.add(general);
				}
			}
		}
		
		// The first general of type 2000 in list order becomes the main general, and once set it
		// is not changed here. Example: mainGeneralId 0 with [id 7 type 1000, id 9 type 2000] sets
		// it to 9.
		for (CharacterGeneralInfo general : this.charGenerals) {
			if (mainGeneralId == 0 && general.getType() == 2000) {
				mainGeneralId = general.getId();
			}
			charGeneralsMap.put(general.getId(), general);
		}
		
		triggerCharGeneralUpdateListeners();
	}

	private void triggerCharGeneralUpdateListeners() {
		for (CharGeneralUpdateListener listener : CharGeneralUpdateListeners) {
			listener.updateGeneral(charGenerals);
		}
	}

	public void addCharGeneralListener(CharGeneralUpdateListener listener) {
		CharGeneralUpdateListeners.add(listener);
		if (listener != null)
		if (charGenerals != null)
			listener.updateGeneral(charGenerals);
	}

	public List<CharacterGeneralInfo> getCharGeneralsList() {
		return charGenerals;
	}
	
	/**
	 * Returns null when this general id was never received.
	 */
	public CharacterGeneralInfo getCharacterGeneral (int generalId) {
		Gdx.app.log(TAG, "getCharacterGeneral " + generalId);
		return charGeneralsMap.get(generalId);
	}

	/**
	 * Merges by id like the other list updates, so a single changed equip updates its stored copy
	 * in place. It then refreshes equipMap before notifying.
	 */
	public void updateGeneralEquip(List<GeneralEquip> equips) {
		
		if (this.equips == null) {
			this.equips = equips;
		} else {
			List<Integer> idsAdded = new ArrayList<Integer>();
			for (GeneralEquip update : equips) {
				for (GeneralEquip local : this.equips) {
					if (local.getId().intValue() == update.getId().intValue()) {
						idsAdded.add(local.getId());
						local.update(update);
					}
				}
			}
			for (GeneralEquip update : equips) {
				if (!idsAdded.contains(update.getId())) {
					this.equips.add(update);
				}
			}
		}
		
		
		for (GeneralEquip one : this.equips) {
			equipMap.put(one.getId(), one);
		}
		triggerGeneralEquipUpdateListeners();
	}
	
	public List<GeneralEquip> getGeneralEquipsList() {
		return equips;
	}
	
	private void triggerGeneralEquipUpdateListeners() {
		for (GeneralEquipUpdateListener listener : GeneralEquipUpdateListeners) {
			listener.updateEquip(equips);
		}
	}

	public void addGeneralEquipUpdateListener(GeneralEquipUpdateListener listener) {
		Gdx.app.log(TAG, "addGeneralEquipUpdateListener");
		GeneralEquipUpdateListeners.add(listener);
		if (listener != null && equips != null)
			listener.updateEquip(equips);
	}

	/**
	 * A linear scan that returns the first equip on this general with this slot type, or null. It
	 * needs equips to be loaded; getEquip instead returns null when nothing is loaded.
	 */
	public GeneralEquip getGeneralEquip(int generalId, int type) {
		
		for (Iterator<GeneralEquip> iterator = equips.iterator(); iterator.hasNext();) {
		    GeneralEquip equip = iterator.next();
		    if (equip.getGeneralId() == generalId && equip.getType() == type) {
		    	return equip;
		    }
		}
		return null;
	}



	/**
	 * Wraps one equip in a list so it goes through the same merge: updated in place when its id is
	 * known, appended otherwise, then listeners are notified.
	 */
	public void updateGeneralEquip(GeneralEquip updateEquip) {
		List<GeneralEquip> equipList = new ArrayList<GeneralEquip>();
		equipList.add(updateEquip);
		updateGeneralEquip(equipList);
	}




	/**
	 * Looks up by equip id, not general id; returns null when the id is unknown.
	 */
	public GeneralEquip getGeneralEquip(Integer id) {
		
		return equipMap.get(id);
	}

	/**
	 * Parses the counts before notifying, so a listener that calls getCountBySceneId sees this
	 * scene's counts.
	 */
	public void updateCharScene(CharScene charScene) {
		this.charScene = charScene;
		updateSceneFinishCount(charScene);
		triggerSceneUpdateListeners();
	}
	
	
	/**
	 * Replaces the whole count object each time; the scene info string must be JSON text that
	 * JsonReader can parse.
	 */
	private void updateSceneFinishCount(CharScene charScene) {
		String sceneInfo = charScene.getSceneInfo();
		JsonReader jsonReader = new JsonReader();
		sceneCount = jsonReader.parse(sceneInfo);
	}

	private void triggerSceneUpdateListeners() {
		for (SceneUpdateListener listener : SceneUpdateListeners) {
			listener.update(charScene);
		}
	}

	public void addSceneUpdateListener(SceneUpdateListener listener) {
		SceneUpdateListeners.add(listener);
		if (listener != null)
			if (charScene != null)
				listener.update(charScene);
	}

	public CharScene getCharScene() {
		return charScene;
	}

	


	/**
	 * Reads a top-level key of the parsed JSON and defaults to 0 when the key is absent. Example:
	 * with {"12":3}, "12" gives 3 and "13" gives 0. Needs updateCharScene to have run first, since
	 * sceneCount starts null.
	 */
	public Integer getCountBySceneId(String id) {
		return sceneCount.getInt(id, 0);
	}

	/**
	 * Merges by entry id like updateMission, then indexes every entry by its sundry id for the
	 * count and lookup methods.
	 */
	public void updateCharSundry(List<CharSundries> sunList) {
		
		if (charSundryList == null) {
			charSundryList = sunList;
		} else {
			List<Integer> idsAdded = new ArrayList<Integer>();
			for (CharSundries update : sunList) {
				for (CharSundries one : charSundryList) {
					if (one.getId().intValue() == update.getId().intValue()) {
						one.update(update);
						Gdx.app.log(TAG, "one id " + one.getId());
						Gdx.app.log(TAG, "one id " + update.getId());
						idsAdded.add(one.getId());
					}
				}
			}
			for (CharSundries one : sunList) {
				if (!idsAdded.contains(one.getId().intValue())) {
					Gdx.app.log(TAG, "sundry id " + one.getId());
					Gdx.app.log(TAG, "sundry id " + one.getName());
					charSundryList.add(one);
				}
			}
		}
		
		
		
		
		
		for (CharSundries sundry : charSundryList) {
			CharSundriesBySundryId.put(sundry.getSundryId(), sundry);
		}
		triggerCharSundryListener() ;
	}

	private void triggerCharSundryListener()  {
		if (charSundryList != null) {
			for (CharSundryUpdateListener listener : CharSundryUpdateListeners) {
				listener.updateSundry(charSundryList);
			}
		}
		
	}

	/**
	 * Unlike most add methods, this one ignores a null listener; duplicates are still added.
	 */
	public void addCharSundryUpdateListener(CharSundryUpdateListener listener) {
		if (listener != null) {
			CharSundryUpdateListeners.add(listener);
			if (charSundryList != null)
				listener.updateSundry(charSundryList);
		}
		
	}

	public List<CharSundries> getCharSundryList() {
		return charSundryList;
	}

	/**
	 * Returns 0 when no owned entry has this sundry id.
	 */
	public int getCharSundriesCountByOrigId(int sundryId) {
		Gdx.app.log(TAG, "getCharSundriesCountByOrigId " + sundryId);
		return CharSundriesBySundryId.containsKey(sundryId) ? CharSundriesBySundryId.get(sundryId).getCount() : 0;
	}
	
	/**
	 * Uses the same sundry-id map as getCharSundriesByOrigId, so itemId is matched against sundry
	 * ids, not entry ids.
	 */
	public CharSundries getCharSundries(int itemId) {
		Gdx.app.log(TAG, "getCharSundriesCountByOrigId " + itemId);
		return CharSundriesBySundryId.containsKey(itemId) ? CharSundriesBySundryId.get(itemId) : null;
	}

	public CharSundries getCharSundriesByOrigId(int sundryId) {
		return CharSundriesBySundryId.containsKey(sundryId) ? CharSundriesBySundryId.get(sundryId) : null;
	}

	/**
	 * Stays 0 until updateCharGeneral finds a general of the qualifying type.
	 */
	public Integer getMainGeneralId() {
		
		return mainGeneralId;
	}

	/**
	 * Replays the last level-up at once while the flag is still set, so a listener added after the
	 * event can still react. The flag is not cleared here.
	 */
	public void addCharacterLevelUpListener(CharacterLevelUpListener listener) {
		CharacterLevelUpListeners.add(listener);
		if (isLevelUp()) {
			listener.levelUp(characters);
		}
	}

	private void triggerLevelUpListener() {
		for (CharacterLevelUpListener listener : CharacterLevelUpListeners) {
			listener.levelUp(characters);
		}
	}



	public boolean isLevelUp() {
		return levelUp;
	}



	public void setLevelUp(boolean levelUp) {
		this.levelUp = levelUp;
	}



	/**
	 * Keeps only the most recent report; each call overwrites the previous one.
	 */
	public void setLastFightReport(String lastResport) {
		lastReport = lastResport;
	}

	public String getLastFightReport() {
		return lastReport;
	}

	public void addCountBySceneId(String id, int times) {
	}

	public void addRankingUpdateListener(RankingTab rankingTab) {
	}

	public void addMailUpdateListener(MailUpdateListener listener) {
	}


	/**
	 * Only drops the static reference. The next getInstance builds an empty instance with no
	 * listeners, while holders of the old object keep its data and listeners.
	 */
	public void dispose() {
		instance = null;
	}


	public void setSgpPlayer(SgpPlayer sgpPlayer) {
		this.sgpPlayer = sgpPlayer;
	}


	public SgpPlayer getSgpPlayer() {
		return sgpPlayer;
	}

	/**
	 * Replaced wholesale with no merge, then pushed to every refresh listener.
	 */
	public void updateMengjiangRefresh(List<GeneralInfo> gList) {
		mengjiaRefreshGList = gList;
		triggerMengjiangRefreshListener();
	}
	
	public void addMengjiangRefreshListener (MengjiangRefreshListener listener) {
		MengjiangRefreshListeners.add(listener);
		if (mengjiaRefreshGList != null) {
			listener.refresh(mengjiaRefreshGList);
		}
	}

	private void triggerMengjiangRefreshListener() {
		for (MengjiangRefreshListener listener : MengjiangRefreshListeners) {
			listener.refresh(mengjiaRefreshGList);
		}
	}
	
	/**
	 * Kept separate from missionList and replaced wholesale rather than merged.
	 */
	public void updateDengluMission(List<CharMission> missionList) {
		dengluMissionList = missionList;
		triggerDengluMissionUpdateListener();
	}

	public void addDengluMissionUpdateListener(
			DengluMissionUpdateListener listener) {
		DengluMissionUpdateListeners.add(listener);
		if (dengluMissionList != null) {
			listener.updateDengluMission(dengluMissionList);
		}
	}
	
	private void triggerDengluMissionUpdateListener() {
		for (DengluMissionUpdateListener listener : DengluMissionUpdateListeners) {
			listener.updateDengluMission(dengluMissionList);
		}
	}

	/**
	 * Stores the list without notifying; the listener receives it only when it is added.
	 */
	public void updateZhushouList(List<Zhushou> zhushouList) {
		this.zhushouList = zhushouList;
	}
	
	/**
	 * Pushes each list already held, skipping any that is still null.
	 */
	public void addZhushouListListener ( ZhushouListListener listener ) {
		this.listener = listener;
		if (zhushouList != null)
		listener.updateZhushouList(zhushouList);
		if (missionAwardInfoList != null)
		listener.updateZhushouMissionList(missionAwardInfoList);
		
	}
	
	

	
	/**
	 * Notifies the single listener only if one has been added.
	 */
	public void updateZhushouMissionList(List<MissionAwardInfo> missionAwardInfoList) {
		this.missionAwardInfoList = missionAwardInfoList;
		if (listener != null)
		listener.updateZhushouMissionList(missionAwardInfoList);
	}

	/**
	 * Merges by id the same way as updateMission, then refreshes skillMap so getSkillInfoById sees
	 * merged and new skills.
	 */
	public void updateSkillList(List<SkillInfo> skillList) {

		if (skillListLocal == null) {
			skillListLocal = skillList;
		} else {
			List<Integer> idsAdded = new ArrayList<Integer>();
			for (SkillInfo skill : skillList) {
				for (SkillInfo local : skillListLocal) {
					if (local.getId().intValue() == skill.getId().intValue()) {
						local.update(skill);
						idsAdded.add(local.getId());
					}
				}
			}
			for (SkillInfo skill : skillList) {
				if (!idsAdded.contains(skill.getId().intValue())) {
					skillListLocal.add(skill);
				}
			}
		}
		

		for (SkillInfo skill : skillListLocal) {
			skillMap.put(skill.getId(), skill);
		}
		triggerSkillUpdateListener();
		
	}
	
	private void triggerSkillUpdateListener() {
		for (SkillUpdateListener listener : SkillUpdateListeners) {
			listener.updateSkill(skillListLocal);
		}
	}

	/**
	 * Skips repeat registrations, as addCharactersListener does, and replays the current skills.
	 */
	public void addSkillUpdateListener(SkillUpdateListener listener) {
		if (!SkillUpdateListeners.contains(listener)) {
			SkillUpdateListeners.add(listener);
		}
		if (skillListLocal != null)
		listener.updateSkill(skillListLocal);
	}

	public SkillInfo getSkillInfoById(Integer skillId) {
		return skillMap.get(skillId);
	}

	/**
	 * Stores the goods without notifying anyone.
	 */
	public void updateShop(List<GoodsInfo> goodsInfoList) {
		this.goodsInfoList = goodsInfoList;
	}

	/**
	 * Keeps no reference to the listener: it gets the current goods once, which is null if
	 * updateShop has not run, and receives no later updates.
	 */
	public void addShopUpdateListener(ShopUpdateListener listener) {
		listener.updateGoods(goodsInfoList);
	}


	public void updateCharVipPowerList(List<CharVipPower> powerList) {
		this.powerList = powerList;
		triggerCharVipPowerUpdateListener();
	}


	/**
	 * Updates matching stored powers in place and drops unmatched ones. It needs the list version
	 * to have run first.
	 */
	public void updateCharVipPower(CharVipPower charVipPower) {
		for (CharVipPower power: powerList) {
			if (power.getId().intValue() == charVipPower.getId().intValue()) {
				power.upadte(charVipPower);
			}
		}
		triggerCharVipPowerUpdateListener();
		
	}
	
	/**
	 * Skipped entirely while powerList is null.
	 */
	private void triggerCharVipPowerUpdateListener() {
		if (powerList != null) {
			for (CharVipPowerUpdateListener listener : CharVipPowerUpdateListeners) {
				listener.updateVipPower(powerList);
			}
		}
	}


	public void addCharVipPowerUpdateListener(
			CharVipPowerUpdateListener listener) {
		CharVipPowerUpdateListeners.add(listener);
		if (powerList != null)
		listener.updateVipPower(powerList);
	}


	/**
	 * Merges by id like the other list updates but builds no lookup map; readers scan
	 * getCharTreasureList.
	 */
	public void updateCharTreasureList(List<CharTreasure> charTreasureList) {

		if (this.charTreasureList == null) {
			this.charTreasureList = charTreasureList;
		} else {
			List<Integer> idsAdded = new ArrayList<Integer>();
			for (CharTreasure update : charTreasureList) {
				for (CharTreasure local : this.charTreasureList) {
					if (local.getId().intValue() == update.getId().intValue()) {
						local.update(update);
						idsAdded.add(local.getId());
					}
				}
			}
			for (CharTreasure update : charTreasureList) {
				if (!idsAdded.contains(update.getId().intValue())) {
					this.charTreasureList.add(update);
				}
			}
		}
		
		triggerCharTreasureListener();
	}


	public List<CharTreasure> getCharTreasureList() {
		return charTreasureList;
	}


	public void addCharTreasureListener(CharTreasureListener listener) {
		CharTreasureListeners.add(listener);
		if (listener != null)
		if (charTreasureList != null)
		listener.updateCharTreasure(charTreasureList);
	}
	
	private void triggerCharTreasureListener() {
		for (CharTreasureListener listener : CharTreasureListeners) {
			listener.updateCharTreasure(charTreasureList);
		}
	}


	/**
	 * Replaced wholesale, then pushed to every slot listener.
	 */
	public void updateTrainSlot(List<TrainingSlotInfo> slotList) {
		this.slotList = slotList;
		triggerTrainSlotListener();
	}
	
	public void addTrainSlotListener(TrainSlotListener listener) {
		TrainSlotListeners.add(listener);
		if (this.slotList != null)
		listener.updateSlots(slotList);
	}
	
	private void triggerTrainSlotListener() {
		for (TrainSlotListener listener : TrainSlotListeners) {
			listener.updateSlots(slotList);
		}
	}

	public List<TrainingSlotInfo> getTrainSlotInfo() {
		return slotList;
	}


	/**
	 * True when any slot holds this general id. Example: slots for generals 4 and 8 give true for
	 * 8 and false for 5. Needs the slot list to be loaded.
	 */
	public Boolean isInTraining(Integer id) {
		for (TrainingSlotInfo slot : slotList) {
			if (slot.getGeneralId().intValue() == id) {
				return true;
			}
		}
		return false;
	}


	/**
	 * Same search as getGeneralEquip(int, int), but returns null when no equips are loaded.
	 */
	public GeneralEquip getEquip(Integer generalid, int type) {
		if (equips != null)
		for (GeneralEquip equip : equips) {
			if (equip.getGeneralId().intValue() == generalid.intValue() && equip.getType().intValue() == type) {
				return equip;
			}
		}
		return null;
	}


	/**
	 * Replaced wholesale, then pushed to every counter listener.
	 */
	public void updateCharCounters(List<CharCounter> charCounters) {
		this.charCounters = charCounters;
		triggerCharCounterListeners();
	}
	
	private void triggerCharCounterListeners() {
		for (CharCounterListener listener : CharCounterListeners) {
			listener.updateCounters(charCounters);
		}
	}

	public void addCharCounterListener(CharCounterListener listener) {
		CharCounterListeners.add(listener);
		if (charCounters != null)
		listener.updateCounters(charCounters);
	}


	/**
	 * Merges by id: known chips are updated in place and new ones appended, then listeners are
	 * notified.
	 */
	public void updateCharChips(List<CharChip> charChips) {
		if (this.charChips == null) {
			this.charChips = charChips;
		} else {
			List<Integer> idsAdded = new ArrayList<Integer>();
			for (CharChip update : charChips) {
				for (CharChip local : this.charChips) {
					if (local.getId().intValue() == update.getId().intValue()) {
						local.update(update);
						idsAdded.add(local.getId());
					}
				}
			}
			for (CharChip update : charChips) {
				if (!idsAdded.contains(update.getId().intValue())) {
					this.charChips.add(update);
				}
			}
		}
		triggerCharChipListener();
	}

	private void triggerCharChipListener() {
		for (CharChipListener listener : CharChipListeners) {
			listener.updateCharChip(charChips);
		}
	}


	public void addCharChipListener(CharChipListener listener) {
		CharChipListeners.add(listener);
		if (charChips != null) {
			listener.updateCharChip(charChips);
		}
	}


	public List<CharChip> getCharChipList() {
		return charChips;
	}


	public void updateGoldShop(List<Shop> golds) {
		this.golds = golds;
	}
	
	/**
	 * Like addShopUpdateListener, this pushes the current gold list once, null if none is stored,
	 * and keeps no reference for later updates.
	 */
	public void addGoldShopListener(BuyGoldDialog buyGoldDialog) {
		buyGoldDialog.update(golds);
	}


	/**
	 * Replaces the reward list and forwards it to the single listener, if one is set.
	 */
	public void updateWuxianReward(List<RewardItem> wuxian) {
		wuxianAward = wuxian;
		triggerWuxianRewardListener();
	}
	
	private void triggerWuxianRewardListener() {
		if (WuxianListener != null)
		WuxianListener.updateAward(wuxianAward);
	}


	/**
	 * Replaces any earlier listener and replays the rewards already held.
	 */
	public void addWuxianListener(WuxianListener listener) {
		WuxianListener = listener;
		if (wuxianAward != null)
		WuxianListener.updateAward(wuxianAward);
	}

}
