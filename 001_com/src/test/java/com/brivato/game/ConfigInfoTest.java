/*
 * ConfigInfo on the shipped data JSON, read and fed to it as MainScreen.readConfig does (JsonLoader,
 * then each setter), and the ids that the files share with one another.
 */
package com.brivato.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.JsonValue;
import com.brivato.game.config.MapInfoCfg;
import com.brivato.game.config.MissionAwardCfg;
import com.brivato.game.config.SceneInfoCfg;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class ConfigInfoTest {
	private static ConfigInfo cfg;

	/** A fresh instance: the setters add to what the shared one already holds. */
	@BeforeClass
	public static void readConfig() throws Exception {
		clear();
		JobHarness.readConfig();
		cfg = ConfigInfo.getInstance();
		cfg.setSceneAward(JobHarness.json("client_scene_award.json"));
		cfg.setLevelUpInfo(JobHarness.json("level_up.json"));
		cfg.setRangeInfo(JobHarness.json("range_info.json"));
		cfg.setGuideInfo(JobHarness.json("guide.json"));
		cfg.setTips(JobHarness.json("tip/tips.json"));
	}

	@AfterClass
	public static void clear() throws Exception {
		Field instance = ConfigInfo.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@Test
	public void windowsFindTheirRows() {
		assertEquals("突飞令", cfg.getItemInfo("1", "31").getName());
		assertEquals(2, cfg.getItemInfo("1", "31").getQuality());
		List<SceneInfoCfg> map1 = cfg.getSceneByMap().get("1");
		assertEquals("101", map1.get(0).getId());
		assertEquals("105", map1.get(map1.size() - 1).getId());
		assertEquals("黄巾之乱", cfg.getMapByPage().get(1).get(0).getName());
		assertEquals(600, cfg.getLevelInfoCfg(1).getGold());
		assertEquals(400, (int) Integer.valueOf(cfg.getLevelInfoCfg(2).getExp()));
		assertEquals(5, (int) Integer.valueOf(cfg.getGeneralTypeInfo().get("1004").getQuality()));
		assertEquals(100, (int) cfg.getGenAttriInfo(1, 1).getExp());
		assertEquals("2000", cfg.getTavernLevelById().get("2").getGoldCost());
		assertNotNull(cfg.getSmithLevelById().get("2").getDesc());
		assertEquals("440", cfg.getGeneralCampById().get("2").getTraining4Exp());
		assertEquals(3, cfg.getVipPower().size);
		assertEquals(3, cfg.getMissionAwardById("601").size());
		assertEquals("武神殿开放", cfg.getLevelUpInfo("2").child().asString());
		assertEquals("5", cfg.getGuideInfo(1).get(1).asString());
		assertTrue(cfg.getTip().length() > 0);
	}

	@Test
	public void idsSharedBetweenFilesAreDefined() {
		int maxLevel = cfg.getExpByLevel().size();
		for (int level = 1; level <= maxLevel; level++) {
			String id = "" + level;
			assertNotNull(id, cfg.getLevelInfoCfg(level));
			assertNotNull(id, cfg.getSmithLevelById().get(id));
			assertNotNull(id, cfg.getTavernLevelById().get(id));
			assertNotNull(id, cfg.getGeneralCampById().get(id).getGoldCost());
		}
		for (int type = 1; type <= 4; type++) {
			for (int level = 1; level <= 30; level++) {
				assertNotNull(type + "/" + level, cfg.getGenAttriInfo(type, level));
			}
		}
		for (int page = 1; page <= cfg.getMapByPage().size(); page++) {
			for (MapInfoCfg map : cfg.getMapByPage().get(page)) {
				assertTrue(map.getId(), cfg.getSceneByMap().containsKey(map.getId()));
			}
		}
		for (SceneInfoCfg scene : cfg.getSceneById().values()) {
			assertTrue(Integer.valueOf(scene.getChallengeTimes()) > 0);
			for (JsonValue drop = cfg.getAwardBySceneId(scene.getId()).child(); drop != null; drop = drop.next()) {
				assertNotNull(cfg.getItemInfo(drop.getString("category"), drop.getString("id")).getName());
			}
		}
		JsonValue missions = JobHarness.json("mission_award_info.json");
		for (JsonValue m = missions.child(); m != null; m = m.next()) {
			for (MissionAwardCfg award : cfg.getMissionAwardById(m.getString("missionId"))) {
				assertNotNull(award.getMissionId(), cfg.getItemInfo(award.getAwardCateId(), award.getAwardTypeId()).getName());
			}
		}
		for (JsonValue item = JobHarness.json("items.json").child(); item != null; item = item.next()) {
			if (item.getString("category").equals("5")) {
				assertNotNull(cfg.getGeneralTypeInfo().get(item.getString("id")));
			}
		}
		List<String> cells = Arrays.asList("10", "20", "30", "1-1", "2-1", "3-1", "11", "21", "31", "12", "22", "32", "1-2", "2-2", "3-2");
		for (JsonValue range = JobHarness.json("range_info.json").child(); range != null; range = range.next()) {
			for (int i = 0; i < range.size; i += 2) {
				assertTrue(range.name(), cells.contains(range.getString(i) + range.getString(i + 1)));
			}
		}
	}
}
