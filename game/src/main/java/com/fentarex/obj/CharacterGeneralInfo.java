/*
 * Stores one database row per copy of a general as a JPA entity, with every stat, skill, relation
 * and display value kept in a column declared non-null. Each getter and setter reads or writes one
 * field with no checks, so the not-null rule is only enforced when the provider writes the row.
 * The update method is the only logic in the class. It refreshes this row from another instance of
 * the same type and keeps this row's own id and charid. Instances are Serializable, so a whole
 * object can also pass through Java serialization.
 */
package com.fentarex.obj;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class CharacterGeneralInfo implements Serializable {

    /**
     * The version is pinned to 1 so that adding or removing fields does not change it. Without it,
     * the JVM would compute one from the class shape, and streams written before a change would be
     * rejected.
     */
    private static final long serialVersionUID = 1L;
    /**
     * The database fills this surrogate key when the insert runs (IDENTITY strategy), so it stays
     * null on a new instance until then. update never assigns it, so a row keeps its own key when
     * it is refreshed from another.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(nullable = false)
    private Integer id;
    /**
     * update fills this from the source's id, not from the source's generalid. Refreshing from a
     * source that was never inserted, whose id is still null, therefore stores null here.
     */
    @Column(nullable = false)
    private Integer generalid;
    /**
     * update does not assign this field, so a refresh from another instance leaves this row's
     * charid exactly as it was.
     */
    @Column(nullable = false)
    private String charid;
    @Column(nullable = false)
    private String name;
    @Column(nullable = false)
    private String icon;
    @Column(nullable = false)
    private Integer type;
    @Column(nullable = false)
    private Integer star;
    @Column(nullable = false)
    private Integer nextstarid;
    @Column(nullable = false)
    private Integer limitbreak;
    @Column(nullable = false)
    private Integer dot;
    @Column(nullable = false)
    private Integer ndot;
    @Column(nullable = false)
    private Integer dotavailable;
    @Column(nullable = false)
    private Integer mob;
    @Column(nullable = false)
    private Integer hp;
    @Column(nullable = false)
    private Integer power;
    @Column(nullable = false)
    private Integer mentality;
    @Column(nullable = false)
    private Integer agile;
    @Column(nullable = false)
    private Integer endurance;
    @Column(nullable = false)
    private Integer iskill;
    @Column(nullable = false)
    private Integer fskill;
    @Column(nullable = false)
    private Integer rskill;
    @Column(nullable = false)
    private Integer rela1;
    @Column(nullable = false)
    private Integer rela2;
    @Column(nullable = false)
    private Integer rela3;
    @Column(nullable = false)
    private Integer pskill1;
    @Column(nullable = false)
    private String movie;
    @Column(nullable = false)
    private String image;
    @Column(nullable = false)
    private Integer metier;
    @Column(nullable = false)
    private Integer cumulation;
    @Column(nullable = false)
    private Integer price;
    @Column(nullable = false)
    private Integer soul;
    @Column(nullable = false)
    private Integer level;
    @Column(nullable = false)
    private Integer kickoutsoul;
    @Column(nullable = false)
    private Integer sex;
    @Column(nullable = false)
    private String voice;
    @Column(nullable = false)
    private Integer quality;
    @Column(nullable = false)
    private String description;
    /**
     * Stored as an Integer rather than a boolean, so any int value fits; nothing in this class
     * limits it to particular values.
     */
    @Column(nullable = false)
    private Integer ishired;
    @Column(nullable = false)
    private Integer soulcount;
    @Column(nullable = false)
    private Integer exp;
    /**
     * Four parallel groups start here: atk1, atk2, def1 and def2. Each has a value, a matching Exp
     * counter and a matching Level field further down, and update copies all twelve one to one.
     */
    @Column(nullable = false)
    private Integer atk1;
    @Column(nullable = false)
    private Integer atk2;
    @Column(nullable = false)
    private Integer def1;
    @Column(nullable = false)
    private Integer def2;
    @Column(nullable = false)
    private Integer atk1Exp;
    @Column(nullable = false)
    private Integer atk2Exp;
    @Column(nullable = false)
    private Integer def1Exp;
    @Column(nullable = false)
    private Integer def2Exp;

    @Column(nullable = false)
    private Integer atk1Level;
    @Column(nullable = false)
    private Integer atk2Level;
    @Column(nullable = false)
    private Integer def1Level;
    @Column(nullable = false)
    private Integer def2Level;

    /**
     * Every accessor below returns or assigns the boxed field directly, with no defaulting. On a
     * fresh instance a getter returns null, and unboxing that result into an int throws
     * NullPointerException.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getGeneralid() {
        return generalid;
    }

    public void setGeneralid(Integer generalid) {
        this.generalid = generalid;
    }

    public String getCharid() {
        return charid;
    }

    public void setCharid(String charid) {
        this.charid = charid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getStar() {
        return star;
    }

    public void setStar(Integer star) {
        this.star = star;
    }

    public Integer getNextstarid() {
        return nextstarid;
    }

    public void setNextstarid(Integer nextstarid) {
        this.nextstarid = nextstarid;
    }

    public Integer getLimitbreak() {
        return limitbreak;
    }

    public void setLimitbreak(Integer limitbreak) {
        this.limitbreak = limitbreak;
    }

    public Integer getDot() {
        return dot;
    }

    public void setDot(Integer dot) {
        this.dot = dot;
    }

    public Integer getNdot() {
        return ndot;
    }

    public void setNdot(Integer ndot) {
        this.ndot = ndot;
    }

    public Integer getDotavailable() {
        return dotavailable;
    }

    public void setDotavailable(Integer dotavailable) {
        this.dotavailable = dotavailable;
    }

    public Integer getMob() {
        return mob;
    }

    public void setMob(Integer mob) {
        this.mob = mob;
    }

    public Integer getHp() {
        return hp;
    }

    public void setHp(Integer hp) {
        this.hp = hp;
    }

    public Integer getPower() {
        return power;
    }

    public void setPower(Integer power) {
        this.power = power;
    }

    public Integer getMentality() {
        return mentality;
    }

    public void setMentality(Integer mentality) {
        this.mentality = mentality;
    }

    public Integer getAgile() {
        return agile;
    }

    public void setAgile(Integer agile) {
        this.agile = agile;
    }

    public Integer getEndurance() {
        return endurance;
    }

    public void setEndurance(Integer endurance) {
        this.endurance = endurance;
    }

    public Integer getIskill() {
        return iskill;
    }

    public void setIskill(Integer iskill) {
        this.iskill = iskill;
    }

    public Integer getFskill() {
        return fskill;
    }

    public void setFskill(Integer fskill) {
        this.fskill = fskill;
    }

    public Integer getRskill() {
        return rskill;
    }

    public void setRskill(Integer rskill) {
        this.rskill = rskill;
    }

    public Integer getRela1() {
        return rela1;
    }

    public void setRela1(Integer rela1) {
        this.rela1 = rela1;
    }

    public Integer getRela2() {
        return rela2;
    }

    public void setRela2(Integer rela2) {
        this.rela2 = rela2;
    }

    public Integer getRela3() {
        return rela3;
    }

    public void setRela3(Integer rela3) {
        this.rela3 = rela3;
    }

    public Integer getPskill1() {
        return pskill1;
    }

    public void setPskill1(Integer pskill1) {
        this.pskill1 = pskill1;
    }

    public String getMovie() {
        return movie;
    }

    public void setMovie(String movie) {
        this.movie = movie;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Integer getMetier() {
        return metier;
    }

    public void setMetier(Integer metier) {
        this.metier = metier;
    }

    public Integer getCumulation() {
        return cumulation;
    }

    public void setCumulation(Integer cumulation) {
        this.cumulation = cumulation;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getSoul() {
        return soul;
    }

    public void setSoul(Integer soul) {
        this.soul = soul;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getKickoutsoul() {
        return kickoutsoul;
    }

    public void setKickoutsoul(Integer kickoutsoul) {
        this.kickoutsoul = kickoutsoul;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public Integer getQuality() {
        return quality;
    }

    public void setQuality(Integer quality) {
        this.quality = quality;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getIshired() {
        return ishired;
    }

    public void setIshired(Integer ishired) {
        this.ishired = ishired;
    }

    public Integer getSoulcount() {
        return soulcount;
    }

    public void setSoulcount(Integer soulcount) {
        this.soulcount = soulcount;
    }

    public Integer getExp() {
        return exp;
    }

    public void setExp(Integer exp) {
        this.exp = exp;
    }

    public Integer getAtk1() {
        return atk1;
    }

    public void setAtk1(Integer atk1) {
        this.atk1 = atk1;
    }

    public Integer getAtk2() {
        return atk2;
    }

    public void setAtk2(Integer atk2) {
        this.atk2 = atk2;
    }

    public Integer getDef1() {
        return def1;
    }

    public void setDef1(Integer def1) {
        this.def1 = def1;
    }

    public Integer getDef2() {
        return def2;
    }

    public void setDef2(Integer def2) {
        this.def2 = def2;
    }

    public Integer getAtk1Exp() {
        return atk1Exp;
    }

    public void setAtk1Exp(Integer atk1Exp) {
        this.atk1Exp = atk1Exp;
    }

    public Integer getAtk2Exp() {
        return atk2Exp;
    }

    public void setAtk2Exp(Integer atk2Exp) {
        this.atk2Exp = atk2Exp;
    }

    public Integer getDef1Exp() {
        return def1Exp;
    }

    public void setDef1Exp(Integer def1Exp) {
        this.def1Exp = def1Exp;
    }

    public Integer getDef2Exp() {
        return def2Exp;
    }

    public void setDef2Exp(Integer def2Exp) {
        this.def2Exp = def2Exp;
    }

    public Integer getAtk1Level() {
        return atk1Level;
    }

    public void setAtk1Level(Integer atk1Level) {
        this.atk1Level = atk1Level;
    }

    public Integer getAtk2Level() {
        return atk2Level;
    }

    public void setAtk2Level(Integer atk2Level) {
        this.atk2Level = atk2Level;
    }

    public Integer getDef1Level() {
        return def1Level;
    }

    public void setDef1Level(Integer def1Level) {
        this.def1Level = def1Level;
    }

    public Integer getDef2Level() {
        return def2Level;
    }

    public void setDef2Level(Integer def2Level) {
        this.def2Level = def2Level;
    }

    /**
     * Copies the values of the given general into this one; its id becomes this generalid.
     *
     * @param general 
     */
    public void update(CharacterGeneralInfo general) {
        // Copies field by field with no null check on the argument. A null general throws
        // NullPointerException on this first call, before any field is assigned. Values are shared
        // by reference, which is harmless because Integer and String are immutable. A later change
        // to the source's fields therefore does not affect this instance.
        this.setAgile(general.getAgile());
        this.setAgile(general.getAgile());
        // Fields are copied in roughly alphabetical order. The order has no effect, because each
        // setter assigns only its own field and none reads another.
        this.setAtk1(general.getAtk1());
        this.setAtk1Exp(general.getAtk1Exp());
        this.setAtk1Level(general.getAtk1Level());
        this.setAtk2(general.getAtk2());
        this.setAtk2Exp(general.getAtk2Exp());
        this.setAtk2Level(general.getAtk2Level());
        this.setCumulation(general.getCumulation());
        this.setDef1(general.getDef1());
        this.setDef1Exp(general.getDef1Exp());
        this.setDef1Level(general.getDef1Level());
        this.setDef2(general.getDef2());
        this.setDef2Exp(general.getDef2Exp());
        this.setDef2Level(general.getDef2Level());
        this.setDot(general.getDot());
        this.setDotavailable(general.getDotavailable());
        this.setEndurance(general.getEndurance());
        this.setExp(general.getExp());
        this.setFskill(general.getFskill());
        // This is the one cross-field copy: the source's primary key lands in generalid. For
        // example, refreshing from a source with id 42 and generalid 7 leaves this generalid at
        // 42, while this id and this charid keep their old values.
        this.setGeneralid(general.getId());
        this.setHp(general.getHp());
        this.setIcon(general.getIcon());
        this.setImage(general.getImage());
        this.setIshired(general.getIshired());
        this.setIskill(general.getIskill());
        this.setKickoutsoul(general.getKickoutsoul());
        this.setLevel(general.getLevel());
        this.setLimitbreak(general.getLimitbreak());
        this.setMentality(general.getMentality());
        this.setMetier(general.getMetier());
        this.setMob(general.getMob());
        this.setMovie(general.getMovie());
        this.setName(general.getName());
        this.setNdot(general.getNdot());
        this.setNextstarid(general.getNextstarid());
        this.setPower(general.getPower());
        this.setPrice(general.getPrice());
        this.setPskill1(general.getPskill1());
        this.setRela1(general.getRela1());
        this.setRela2(general.getRela2());
        this.setRela3(general.getRela3());
        this.setRskill(general.getRskill());
        this.setSex(general.getSex());
        this.setSoul(general.getSoul());
        this.setSoulcount(general.getSoulcount());
        this.setStar(general.getStar());
        this.setType(general.getType());
        this.setVoice(general.getVoice());
        // description and quality sit outside the alphabetical run but are still copied
        // unconditionally like the rest. Every field except id and charid ends up equal to the
        // source's value.
        this.setDescription(general.getDescription());
        this.setQuality(general.getQuality());
    }
}
