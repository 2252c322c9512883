/*
 * Shows four attribute rows for a general and updates them either from the general's stored stats
 * or from a FosterAttributes result. Each row has a fixed name label, a value label, a hidden
 * change label and an image that is only attached on comparison. updateRedotResult compares each
 * new value with the general returned by trainingWindow. It then swaps the row image to one of
 * three drawables and shows the size of the difference. cleanAttribues blanks the texts and
 * detaches the images, so the next updateRedotResult re-attaches them. open and close are passed
 * on to the GFosterPanelActions built in the constructor.
 */
package com.brivato.game.training.foster;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivato.game.training.FosterAttributes;
import com.brivato.game.training.TrainingWindow;
import com.brivato.xge.rpg.ui.XTable;
import com.fentarex.obj.CharacterGeneralInfo;

public class GFosterPanel  extends XTable {

	private String TAG = "GFosterPanel";
	private AssetManager manager = null;
	public GFosterPanelActions actions = null;
	private Skin skin = null;
	
	private TrainingWindow trainingWindow;
	
	private Label powerValue;
	private Label mentalityValue;
	private Label agileValue;
	private Label enduranceValue;
	
	private Image powerImage;
	private Image mentalityImage;
	private Image agileImage;
	private Image enduranceImage;
	
	private Label powerChange;
	private Label mentalityChange;
	private Label agileChange;
	private Label enduranceChange;
	
	/**
	 * Panel size in pixels: 36 / 0.2 = 180 wide and 38 / 0.2 = 190 high, which leaves room for the
	 * title at y=150 above the four rows.
	 */
	final private static float width = 36 / 0.2f;
	final private static float height = 38 / 0.2f;
	
	public GFosterPanel(AssetManager manager, Skin skin, String title, TrainingWindow trainingWindow) {
		this.trainingWindow = trainingWindow;
		this.manager = manager;
		this.skin = skin;
		this.setWidth(width);
		this.setHeight(height);
		// All four images start with the same drawable and are not added to the panel here.
		// updateRedotResult replaces the drawable and places each image before it is shown.
		powerImage = new Image(skin.getDrawable("jiaqiang"));
		mentalityImage = new Image(skin.getDrawable("jiaqiang"));
		agileImage = new Image(skin.getDrawable("jiaqiang"));
		enduranceImage = new Image(skin.getDrawable("jiaqiang"));
		
		this.actions = new GFosterPanelActions(manager, skin, this);
		
		// init must run after skin is assigned, because every label it creates reads its style
		// from skin.
		init(title);
	}
	
	private void init(String title) {
		Label tab = new Label(title, skin.get("default", Label.LabelStyle.class));
		Label power = new Label("力量", skin.get("default", Label.LabelStyle.class));
		Label mentality = new Label("智力", skin.get("default", Label.LabelStyle.class));
		Label agile = new Label("敏捷", skin.get("default", Label.LabelStyle.class));
		Label endur = new Label("体力", skin.get("default", Label.LabelStyle.class));
		// Only the title "原属性" gets preset numbers. Any other title gets single-space placeholders
		// that wait for resetAttributes or updateRedotResult.
		if(title.equals("原属性") ) {
			this.powerValue = new Label("10", skin.get("default", Label.LabelStyle.class));
			this.mentalityValue = new Label("0", skin.get("default", Label.LabelStyle.class));
			this.agileValue = new Label("31", skin.get("default", Label.LabelStyle.class));
			this.enduranceValue = new Label("50", skin.get("default", Label.LabelStyle.class));
		} else {
			this.powerValue = new Label(" ", skin.get("default", Label.LabelStyle.class));
			this.mentalityValue = new Label(" ", skin.get("default", Label.LabelStyle.class));
			this.agileValue = new Label(" ", skin.get("default", Label.LabelStyle.class));
			this.enduranceValue = new Label(" ", skin.get("default", Label.LabelStyle.class));
		}
		
		// Change labels start blank and invisible; updateRedotResult is the only place that makes
		// them visible.
		this.powerChange = new Label(" ", skin.get("default", Label.LabelStyle.class));
		this.mentalityChange = new Label(" ", skin.get("default", Label.LabelStyle.class));
		this.agileChange = new Label(" ", skin.get("default", Label.LabelStyle.class));
		this.enduranceChange = new Label(" ", skin.get("default", Label.LabelStyle.class));
		
		
		// Layout grid: rows at y=105, 75, 45 and 15, 30 px apart. In each row the name sits at
		// x=15, the value at x=70, the image at x=100 (set later) and the change label at x=140.
		tab.setX(15);
		tab.setY(150);
		this.addActor(tab);
		
		power.setX(15);
		power.setY(105);
		this.addActor(power);
		
		powerValue.setX(70);
		powerValue.setY(105);
		this.addActor(powerValue);
		
		powerChange.setX(140);
		// The change label copies its value label's y rather than a literal, so the two stay on
		// the same row.
		powerChange.setY(powerValue.getY());
		powerChange.setVisible(false);
		this.addActor(powerChange);
		
		mentality.setX(15);
		mentality.setY(75);
		this.addActor(mentality);
		
		mentalityValue.setX(70);
		mentalityValue.setY(75);
		this.addActor(mentalityValue);
		
		mentalityChange.setX(140);
		mentalityChange.setY(mentalityValue.getY());
		mentalityChange.setVisible(false);
		this.addActor(mentalityChange);
		
		agile.setX(15);
		agile.setY(45);
		this.addActor(agile);
		
		agileValue.setX(70);
		agileValue.setY(45);
		this.addActor(agileValue);
	
		agileChange.setX(140);
		agileChange.setY(agileValue.getY());
		agileChange.setVisible(false);
		this.addActor(agileChange);
		
		endur.setX(15);
		endur.setY(15);
		this.addActor(endur);
		
		enduranceValue.setX(70);
		enduranceValue.setY(15);
		this.addActor(enduranceValue);	
		
		enduranceChange.setX(140);
		enduranceChange.setY(enduranceValue.getY());
		enduranceChange.setVisible(false);
		this.addActor(enduranceChange);	
	}
	
	public void open() {
		this.actions.open();
	}
	
	public void close() {
		this.actions.close();
	}
	
	/**
	 * Overwrites only the value texts from the general's getters; change labels and images keep
	 * whatever state they had.
	 */
	public void resetAttributes(CharacterGeneralInfo operatingGeneral) {
		this.powerValue.setText("" + operatingGeneral.getPower());
		this.mentalityValue.setText("" + operatingGeneral.getMentality());
		this.agileValue.setText("" + operatingGeneral.getAgile());
		this.enduranceValue.setText("" + operatingGeneral.getEndurance());
	}
	
	/**
	 * Shows the updated* fields directly, with no comparison and no change to images or change
	 * labels.
	 */
	public void resetAttributes(FosterAttributes attributes) {
		this.powerValue.setText("" + attributes.updatedPower);
		this.mentalityValue.setText("" + attributes.updatedMentality);
		this.agileValue.setText("" + attributes.updatedAgile);
		this.enduranceValue.setText("" + attributes.updatedEndurance);
	}
	
	/**
	 * The baseline is fetched from trainingWindow each call, not from the labels. For example,
	 * stored power 20 and updatedPower 25 gives "jiaqiang" and change "5". A value of 15 gives
	 * "xiajiang" and also "5", and 20 gives "chiping" and "0". The change label holds only the
	 * magnitude; the drawable carries the direction.
	 */
	public void updateRedotResult(FosterAttributes attributes) {
		CharacterGeneralInfo general = trainingWindow.getOperatingGeneralInFoster();
		int curPower = general.getPower();
		int curMentality = general.getMentality();
		int curAgile = general.getAgile();
		int curEndurance = general.getEndurance();
		
		
		int newPower = attributes.updatedPower;
		this.powerValue.setText("" + newPower);
		if(newPower > curPower) {
			// remove detaches the image from any parent first, and addActor below re-attaches it.
			// Calling this method repeatedly therefore leaves one image per row.
			this.powerImage.remove();
			this.powerImage.setDrawable(skin.getDrawable("jiaqiang"));
		} else if(newPower < curPower) {
			this.powerImage.remove();
			this.powerImage.setDrawable(skin.getDrawable("xiajiang"));
		} else {
			this.powerImage.remove();
			this.powerImage.setDrawable(skin.getDrawable("chiping"));
		}
		this.powerImage.setY(this.powerValue.getY());
		this.powerImage.setX(100);
		this.addActor(this.powerImage);
		this.powerChange.setVisible(true);
		// One change variable is reused by all four rows; each row overwrites it before setting
		// its own label.
		int change = 0;
		if(newPower > curPower) {
			change = newPower - curPower;
		} else {
			change = curPower - newPower;
		}
		this.powerChange.setText("" + change);
		
		
		int newMentality = attributes.updatedMentality;
		this.mentalityValue.setText("" + newMentality);
		if(newMentality > curMentality) {
			this.mentalityImage.remove();
			this.mentalityImage.setDrawable(skin.getDrawable("jiaqiang"));
		} else if(newMentality < curMentality) {
			this.mentalityImage.remove();
			this.mentalityImage.setDrawable(skin.getDrawable("xiajiang"));
		} else {
			this.mentalityImage.remove();
			this.mentalityImage.setDrawable(skin.getDrawable("chiping"));
		}
		this.mentalityImage.setY(this.mentalityValue.getY());
		this.mentalityImage.setX(100);
		this.addActor(this.mentalityImage);
		this.mentalityChange.setVisible(true);
		if(newMentality > curMentality) {
			change = newMentality - curMentality;
		} else {
			change = curMentality - newMentality;
		}
		this.mentalityChange.setText("" + change);
		

		int newAgile =  attributes.updatedAgile;
		this.agileValue.setText("" + newAgile);
		if(newAgile > curAgile) {
			this.agileImage.remove();
			this.agileImage.setDrawable(skin.getDrawable("jiaqiang"));
		} else if(newAgile < curAgile) {
			this.agileImage.remove();
			this.agileImage.setDrawable(skin.getDrawable("xiajiang"));
		} else {
			this.agileImage.remove();
			this.agileImage.setDrawable(skin.getDrawable("chiping"));
		}
		this.agileImage.setY(this.agileValue.getY());
		this.agileImage.setX(100);
		this.addActor(this.agileImage);
		this.agileChange.setVisible(true);
		if(newAgile > curAgile) {
			change = newAgile - curAgile;
		} else {
			change = curAgile - newAgile;
		}
		this.agileChange.setText("" + change);
		
		int newEndurance = attributes.updatedEndurance;
		this.enduranceValue.setText("" + newEndurance);
		if(newEndurance > curEndurance) {
			this.enduranceImage.remove();
			this.enduranceImage.setDrawable(skin.getDrawable("jiaqiang"));
		} else if(newEndurance < curEndurance) {
			this.enduranceImage.remove();
			this.enduranceImage.setDrawable(skin.getDrawable("xiajiang"));
		} else {
			this.enduranceImage.remove();
			this.enduranceImage.setDrawable(skin.getDrawable("chiping"));
		}
		this.enduranceImage.setY(this.enduranceValue.getY());
		this.enduranceImage.setX(100);
		this.addActor(this.enduranceImage);
		this.enduranceChange.setVisible(true);
		if(newEndurance > curEndurance) {
			change = newEndurance - curEndurance;
		} else {
			change = curEndurance - newEndurance;
		}
		this.enduranceChange.setText("" + change);
	}
	
	/**
	 * Values and change texts become single spaces, and the images are detached. The change labels
	 * keep their visibility, so they still occupy their spots with blank text.
	 */
	public void cleanAttribues() {
		powerValue.setText(" ");
		mentalityValue.setText(" ");
		agileValue.setText(" ");
		enduranceValue.setText(" ");
		
		this.powerChange.setText(" ");
		this.mentalityChange.setText(" ");
		this.agileChange.setText(" ");
		this.enduranceChange.setText(" ");	
		
		this.powerImage.remove();
		this.mentalityImage.remove();
		this.agileImage.remove();
		this.enduranceImage.remove();
	}	

	
	
}
