/*
 * Draws a two-tab progression screen: a chapter guide and a status view of the latest server
 * snapshot. Each frame, the screen reads PlumanClientProgressionState.latest(). With a snapshot,
 * it draws the guide for the snapshot's stage or the status view. Without one, it falls back to
 * the guide for SURVIVOR and a syncing message. The screen owns the tab and chapter-selection
 * state, and the buttons created in init change that state. updateNavigationButtons runs after
 * every state change, every tick and every draw, so the buttons' enabled and visible flags always
 * follow the current tab and chapter.
 */
package com.nordevex.pluman.client.gui;

import com.nordevex.pluman.core.PlumanProgressionGuide;
import com.nordevex.pluman.core.PlumanProgressionStage;
import com.nordevex.pluman.core.PlumanProgressionSummary;
import com.nordevex.pluman.network.PlumanProgressionSnapshot;
import com.nordevex.pluman.registry.PlumanItems;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class PlumanProgressionScreen extends Screen {
	private static final int BACKGROUND = 0xE0110710;
	private static final int PANEL = 0xD0200D18;
	private static final int PANEL_SOFT = 0x9A351225;
	private static final int BORDER = 0xFFB85F73;
	private static final int ACTIVE = 0xFFFF758C;
	private static final int COMPLETE = 0xFF76D694;
	private static final int NEXT = 0xFFFFC266;
	private static final int MUTED = 0xFFBCA0A8;
	private static final int LOCKED = 0xFF80636D;
	private static final int TEXT = 0xFFFFE7EC;

	/**
	 * Stage ids in display order, matched against the snapshot's stageId string. Its position also
	 * picks the colour of each stage node and milestone card: earlier positions are complete, the
	 * matching one is active, later ones are muted. An id that is not listed counts as position 0.
	 */
	private static final List<String> STAGE_ORDER = List.of(
			"SURVIVOR",
			"TISSUE_TRADER",
			"ORGAN_GARDENER",
			"VISCERAL_ENGINEER",
			"HEARTBOUND"
	);

	/**
	 * Five milestone cards, compared by list position with the stage's position in STAGE_ORDER.
	 * Milestone i shows as done once the stage index is greater than i.
	 */
	private static final List<Milestone> MILESTONES = List.of(
			new Milestone(
					"pluman:tissue_mouth",
					new ItemStack(PlumanItems.TISSUE_MOUTH),
					"gui.pluman.progression.milestone.tissue_mouth",
					"gui.pluman.progression.milestone.tissue_mouth.desc"
			),
			new Milestone(
					"pluman:organ_loom",
					new ItemStack(PlumanItems.ORGAN_LOOM),
					"gui.pluman.progression.milestone.organ_loom",
					"gui.pluman.progression.milestone.organ_loom.desc"
			),
			new Milestone(
					"pluman:heart_anchor",
					new ItemStack(PlumanItems.HEART_ANCHOR),
					"gui.pluman.progression.milestone.heart_anchor",
					"gui.pluman.progression.milestone.heart_anchor.desc"
			),
			new Milestone(
					"pluman:organ_core",
					new ItemStack(PlumanItems.ORGAN_CORE),
					"gui.pluman.progression.milestone.organ_core",
					"gui.pluman.progression.milestone.organ_core.desc"
			),
			new Milestone(
					"pluman:living_pick",
					new ItemStack(PlumanItems.LIVING_PICK),
					"gui.pluman.progression.milestone.living_pick",
					"gui.pluman.progression.milestone.living_pick.desc"
			)
	);

	private Tab activeTab = Tab.GUIDE;
	/**
	 * Index into the visible chapter list of the stage being shown. drawGuide clamps it each
	 * frame, because the next button bounds it by the full chapter list, which can be longer.
	 */
	private int selectedChapterIndex;
	/**
	 * Stays false until the player presses previous or next. While false, the guide follows the
	 * current stage's chapter. Once true, the player's choice is kept for the rest of this screen
	 * instance.
	 */
	private boolean chapterSelectedByPlayer;

	private Button guideTabButton;
	private Button statusTabButton;
	private Button previousChapterButton;
	private Button nextChapterButton;

	public PlumanProgressionScreen() {
		super(Component.translatable("gui.pluman.progression.title"));
	}

	/**
	 * Builds all widgets from the same panel geometry the draw methods use, so the buttons line up
	 * with the drawn panel. It runs again whenever the screen is re-initialised, for example after
	 * a resize, which recomputes positions.
	 */
	@Override
	protected void init() {
		int panelWidth = panelWidth();
		int panelHeight = panelHeight();
		int x = (this.width - panelWidth) / 2;
		int y = panelY(panelHeight);
		// Tabs sit 38 px below the panel top, under the title and summary lines drawn at y+10 and
		// y+24.
		int tabY = y + 38;

		this.guideTabButton = this.addRenderableWidget(Button.builder(
				Component.translatable("gui.pluman.progression.tab.guide"),
				button -> setTab(Tab.GUIDE)
		).bounds(x + 14, tabY, 82, 20).build());
		this.statusTabButton = this.addRenderableWidget(Button.builder(
				Component.translatable("gui.pluman.progression.tab.status"),
				button -> setTab(Tab.STATUS)
		).bounds(x + 102, tabY, 82, 20).build());

		// The previous button prefers a spot 132 px left of centre but never leaves the panel's
		// left margin. For example, at width 400, panelWidth is 372 and x is 14, so it lands at
		// max(28, 68) = 68.
		this.previousChapterButton = this.addRenderableWidget(Button.builder(
				Component.translatable("gui.pluman.progression.guide.previous"),
				button -> previousChapter()
		).bounds(Math.max(x + 14, this.width / 2 - 132), y + panelHeight - 28, 76, 20).build());
		// Mirrors the previous button: it prefers 56 px right of centre but stays 14 px inside the
		// panel's right edge. At width 400 it lands at min(296, 256) = 256, so it ends at 332
		// against a limit of 372.
		this.nextChapterButton = this.addRenderableWidget(Button.builder(
				Component.translatable("gui.pluman.progression.guide.next"),
				button -> nextChapter()
		).bounds(Math.min(x + panelWidth - 90, this.width / 2 + 56), y + panelHeight - 28, 76, 20).build());

		int buttonWidth = 90;
		// The close button sits 30 px above the bottom, in the 28 px strip that panelY keeps free
		// below the panel.
		this.addRenderableWidget(Button.builder(
				Component.translatable("gui.pluman.progression.close"),
				button -> this.onClose()
		).bounds((this.width - buttonWidth) / 2, this.height - 30, buttonWidth, 20).build());
		// Sets the initial enabled and visible flags, since the buttons are created before any
		// draw has run.
		updateNavigationButtons();
	}

	@Override
	public void tick() {
		// Once the player or level is gone, the screen closes itself rather than keep showing
		// stale progression.
		if (this.minecraft == null || this.minecraft.player == null || this.minecraft.level == null) {
			this.onClose();
		}
		updateNavigationButtons();
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		// Returns before anything is drawn when there is no player or level, matching the close
		// check in tick.
		if (this.minecraft == null || this.minecraft.player == null || this.minecraft.level == null) {
			return;
		}

		// Drawing order matters: backdrop first, then the panel content, then super draws the
		// widgets on top so the buttons stay clickable and visible.
		this.extractTransparentBackground(graphics);
		graphics.fill(0, 0, this.width, this.height, BACKGROUND);
		PlumanClientProgressionState.latest().ifPresentOrElse(
				snapshot -> drawSnapshot(graphics, snapshot),
				() -> drawUnsyncedGuide(graphics)
		);
		super.extractRenderState(graphics, mouseX, mouseY, partialTick);
	}

	private void drawSyncing(GuiGraphicsExtractor graphics) {
		int panelWidth = Math.min(320, Math.max(220, this.width - 32));
		int x = (this.width - panelWidth) / 2;
		int y = Math.max(36, this.height / 2 - 34);
		panel(graphics, x, y, panelWidth, 68);
		graphics.centeredText(this.font, Component.translatable("gui.pluman.progression.syncing"), this.width / 2, y + 20, TEXT);
		graphics.centeredText(this.font, Component.translatable("gui.pluman.progression.syncing_hint"), this.width / 2, y + 38, MUTED);
	}

	/**
	 * Draws the header for a synced snapshot, then hands the body to the guide or status view by
	 * tab. The stage id string is parsed through stageFrom, so an unknown id still yields a usable
	 * guide.
	 */
	private void drawSnapshot(GuiGraphicsExtractor graphics, PlumanProgressionSnapshot snapshot) {
		int panelWidth = panelWidth();
		int panelHeight = panelHeight();
		int x = (this.width - panelWidth) / 2;
		int y = panelY(panelHeight);
		panel(graphics, x, y, panelWidth, panelHeight);

		graphics.centeredText(this.font, this.title, this.width / 2, y + 10, TEXT);
		// The summary line is trimmed to the panel width less 24 px, leaving a 12 px margin on
		// each side.
		graphics.centeredText(
				this.font,
				Component.literal(trim(this.font, PlumanProgressionSummary.format(snapshot.stageDisplayName(), snapshot.nextGoal()), panelWidth - 24)),
				this.width / 2,
				y + 24,
				ACTIVE
		);

		if (this.activeTab == Tab.GUIDE) {
			drawGuide(graphics, stageFrom(snapshot.stageId()), x, y, panelWidth, panelHeight);
		} else {
			drawStatus(graphics, snapshot, x, y, panelWidth, panelHeight);
		}
		updateNavigationButtons();
	}

	/**
	 * Used before any snapshot has arrived. The guide still works and shows SURVIVOR's view, while
	 * the status tab only shows the syncing messages, because it needs snapshot values.
	 */
	private void drawUnsyncedGuide(GuiGraphicsExtractor graphics) {
		int panelWidth = panelWidth();
		int panelHeight = panelHeight();
		int x = (this.width - panelWidth) / 2;
		int y = panelY(panelHeight);
		panel(graphics, x, y, panelWidth, panelHeight);
		graphics.centeredText(this.font, this.title, this.width / 2, y + 10, TEXT);
		graphics.centeredText(this.font, Component.translatable("gui.pluman.progression.syncing_hint"), this.width / 2, y + 24, MUTED);
		if (this.activeTab == Tab.GUIDE) {
			drawGuide(graphics, PlumanProgressionStage.SURVIVOR, x, y, panelWidth, panelHeight);
		} else {
			graphics.centeredText(this.font, Component.translatable("gui.pluman.progression.syncing"), this.width / 2, y + panelHeight / 2 - 5, TEXT);
			graphics.centeredText(this.font, Component.translatable("gui.pluman.progression.syncing_hint"), this.width / 2, y + panelHeight / 2 + 12, MUTED);
		}
		updateNavigationButtons();
	}

	/**
	 * Lays out the chapter strip, then the selected chapter's header, lead text, steps or locked
	 * notice, and materials. Chapters with showsDetails get the goal and steps. Others show only
	 * the summary in muted colour and a locked note.
	 */
	private void drawGuide(GuiGraphicsExtractor graphics, PlumanProgressionStage activeStage, int x, int y, int panelWidth, int panelHeight) {
		List<PlumanProgressionGuide.VisibleChapter> chapters = PlumanProgressionGuide.visibleChaptersFor(activeStage);
		// Until the player navigates, each frame snaps the selection to the current stage's
		// chapter, so a stage change while the screen is open moves the guide along.
		if (!this.chapterSelectedByPlayer) {
			this.selectedChapterIndex = PlumanProgressionGuide.indexFor(activeStage);
		}
		// Keeps the index inside the visible list. The next button is bounded by the full chapter
		// list, so a stale or too-large index would otherwise fail in chapters.get.
		this.selectedChapterIndex = clamp(this.selectedChapterIndex, 0, chapters.size() - 1);

		int innerX = x + 14;
		int innerWidth = panelWidth - 28;
		int stripY = y + 64;
		drawChapterStrip(graphics, chapters, innerX, stripY, innerWidth);

		PlumanProgressionGuide.VisibleChapter visibleChapter = chapters.get(this.selectedChapterIndex);
		PlumanProgressionGuide.Chapter chapter = visibleChapter.chapter();
		int color = revealColor(visibleChapter.reveal());
		int contentY = stripY + 30;
		// The title is trimmed to 112 px less than the inner width so it cannot run into the
		// reveal label drawn 104 px from the right edge.
		graphics.text(this.font, trim(this.font, Component.translatable(chapter.titleKey()), innerWidth - 112), innerX, contentY, TEXT, false);
		graphics.text(this.font, Component.translatable(revealKey(visibleChapter.reveal())), innerX + innerWidth - 104, contentY, color, false);
		Component lead = Component.translatable(visibleChapter.showsDetails() ? chapter.goalKey() : chapter.summaryKey());
		graphics.textWithWordWrap(this.font, lead, innerX, contentY + 14, innerWidth, visibleChapter.showsDetails() ? TEXT : MUTED, false);

		// Materials sit at least 76 px below the chapter title, so the first step fits, otherwise
		// 58 px above the panel bottom. Steps are cut off 6 px above that line.
		int materialsY = Math.max(contentY + 76, y + panelHeight - 58);
		if (visibleChapter.showsDetails()) {
			graphics.text(this.font, Component.translatable("gui.pluman.progression.guide.steps"), innerX, contentY + 46, ACTIVE, false);
			drawSteps(graphics, chapter, innerX, contentY + 60, materialsY - 6, innerWidth);
		} else {
			graphics.textWithWordWrap(this.font, Component.translatable("gui.pluman.progression.guide.locked_later"), innerX, contentY + 46, innerWidth, LOCKED, false);
		}
		drawMaterials(graphics, chapter, innerX, materialsY, innerWidth);
	}

	/**
	 * Falls back to a single-column layout when the panel is narrower than 430 px or lower than
	 * 210 px. Otherwise it places the stage path in a 210 px left column, metrics to its right,
	 * and a milestone row below.
	 */
	private void drawStatus(GuiGraphicsExtractor graphics, PlumanProgressionSnapshot snapshot, int x, int y, int panelWidth, int panelHeight) {
		if (panelWidth < 430 || panelHeight < 210) {
			drawCompactStatus(graphics, snapshot, x, y, panelWidth);
			return;
		}

		drawStagePath(graphics, snapshot, x + 14, y + 68, 210);
		drawMetrics(graphics, snapshot, x + 230, y + 66, panelWidth - 244);
		// Passes true, so the milestones come out as a horizontal row of equal cards rather than a
		// vertical list.
		drawMilestones(graphics, snapshot, x + 14, y + 160, panelWidth - 28, true);
	}

	private void drawStagePath(GuiGraphicsExtractor graphics, PlumanProgressionSnapshot snapshot, int x, int y, int availableWidth) {
		drawStageNodes(graphics, snapshot, x, y, availableWidth);
		graphics.text(this.font, Component.translatable("gui.pluman.progression.next_goal"), x, y + 23, ACTIVE, false);
		graphics.textWithWordWrap(this.font, Component.literal(snapshot.nextGoal()), x, y + 36, Math.min(availableWidth, 220), TEXT, false);
	}

	/**
	 * Stacks the stage nodes, next goal and metrics in two half-width columns, with icon-only
	 * milestones at the bottom. For a 276 px panel, innerWidth is 252 and each column is (252 - 8)
	 * / 2 = 122 px wide.
	 */
	private void drawCompactStatus(GuiGraphicsExtractor graphics, PlumanProgressionSnapshot snapshot, int x, int y, int panelWidth) {
		int innerX = x + 12;
		int innerWidth = panelWidth - 24;
		drawStageNodes(graphics, snapshot, innerX, y + 66, innerWidth);
		graphics.text(this.font, Component.translatable("gui.pluman.progression.next_goal"), innerX, y + 84, ACTIVE, false);
		// The goal is trimmed to one line here, where the wide layout word-wraps it instead.
		graphics.text(this.font, trim(this.font, snapshot.nextGoal(), innerWidth), innerX, y + 97, TEXT, false);

		int half = (innerWidth - 8) / 2;
		graphics.text(this.font, trim(this.font, Component.translatable("gui.pluman.progression.global_trust", snapshot.globalTrust()), half), innerX, y + 116, COMPLETE, false);
		bar(graphics, innerX, y + 128, half, snapshot.globalTrust(), COMPLETE);

		graphics.text(this.font, trim(this.font, Component.translatable("gui.pluman.progression.global_anger", snapshot.globalAnger()), half), innerX + half + 8, y + 116, ACTIVE, false);
		bar(graphics, innerX + half + 8, y + 128, half, snapshot.globalAnger(), ACTIVE);

		graphics.text(this.font, trim(this.font, Component.translatable("gui.pluman.progression.reputation", snapshot.playerReputation()), half), innerX, y + 140, TEXT, false);
		graphics.text(this.font, trim(this.font, Component.translatable("gui.pluman.progression.region_stress", snapshot.regionalStress()), half), innerX + half + 8, y + 140, TEXT, false);
		graphics.text(this.font, trim(this.font, Component.translatable("gui.pluman.progression.weather", snapshot.weather()), innerWidth), innerX, y + 152, MUTED, false);

		drawCompactMilestones(graphics, snapshot, innerX, y + 172, innerWidth);
	}

	/**
	 * Draws one card per visible chapter. The selected card is outlined in the text colour, and
	 * the others in their reveal colour.
	 */
	private void drawChapterStrip(GuiGraphicsExtractor graphics, List<PlumanProgressionGuide.VisibleChapter> chapters, int x, int y, int width) {
		int cardWidth = milestoneCardWidth(width, chapters.size());
		for (int i = 0; i < chapters.size(); i++) {
			PlumanProgressionGuide.VisibleChapter visibleChapter = chapters.get(i);
			int cardX = x + i * (cardWidth + 4);
			int color = i == this.selectedChapterIndex ? TEXT : revealColor(visibleChapter.reveal());
			graphics.fill(cardX, y, cardX + cardWidth, y + 24, PANEL_SOFT);
			graphics.outline(cardX, y, cardWidth, 24, color);
			graphics.item(itemStack(visibleChapter.chapter().iconItemId()), cardX + Math.max(4, (cardWidth - 16) / 2), y + 4);
			// Titles are only drawn on cards at least 74 px wide. Narrower cards show just the
			// centred icon.
			if (cardWidth >= 74) {
				graphics.text(this.font, trim(this.font, Component.translatable(visibleChapter.chapter().titleKey()), cardWidth - 24), cardX + 22, y + 7, color, false);
			}
		}
	}

	/**
	 * Draws one 12 px row per step and stops before a row whose 10 px text would pass maxY. With
	 * the minimum layout, steps start at contentY+60 and maxY is contentY+70, so exactly one step
	 * fits (60+10 = 70) and the second (72+10 = 82) is dropped.
	 */
	private void drawSteps(GuiGraphicsExtractor graphics, PlumanProgressionGuide.Chapter chapter, int x, int y, int maxY, int width) {
		int stepY = y;
		for (String stepKey : chapter.stepKeys()) {
			if (stepY + 10 > maxY) {
				return;
			}
			graphics.text(this.font, trim(this.font, "- " + Component.translatable(stepKey).getString(), width), x, stepY, TEXT, false);
			stepY += 12;
		}
	}

	/**
	 * Places material icons 20 px apart and stops at the first 16 px icon that would cross the
	 * right edge. Ids not known to itemStack draw as an empty stack.
	 */
	private void drawMaterials(GuiGraphicsExtractor graphics, PlumanProgressionGuide.Chapter chapter, int x, int y, int width) {
		graphics.text(this.font, Component.translatable("gui.pluman.progression.guide.materials"), x, y, MUTED, false);
		int iconX = x;
		int iconY = y + 12;
		for (String material : chapter.materialIds()) {
			if (iconX + 16 > x + width) {
				break;
			}
			graphics.item(itemStack(material), iconX, iconY);
			iconX += 20;
		}
	}

	/**
	 * Draws five 14 px nodes joined by 2 px connectors. Connectors before the active node use the
	 * complete colour. The gap is the available width spread over four intervals, clamped to
	 * 34..46 px. For example, 210 px gives (210 - 14) / 4 = 49, which clamps to 46.
	 */
	private void drawStageNodes(GuiGraphicsExtractor graphics, PlumanProgressionSnapshot snapshot, int x, int y, int availableWidth) {
		int activeIndex = Math.max(0, STAGE_ORDER.indexOf(snapshot.stageId()));
		int nodeGap = Math.max(34, Math.min(46, (availableWidth - 14) / Math.max(1, STAGE_ORDER.size() - 1)));
		for (int i = 0; i < STAGE_ORDER.size(); i++) {
			int nodeX = x + i * nodeGap;
			int color = i < activeIndex ? COMPLETE : i == activeIndex ? ACTIVE : MUTED;
			graphics.fill(nodeX, y, nodeX + 14, y + 14, 0xFF2B111D);
			graphics.outline(nodeX, y, 14, 14, color);
			if (i < STAGE_ORDER.size() - 1) {
				// The connector runs from 2 px past this node to 3 px before the next one, leaving
				// small gaps around each node.
				graphics.fill(nodeX + 16, y + 6, nodeX + nodeGap - 3, y + 8, i < activeIndex ? COMPLETE : 0xFF54313A);
			}
		}
	}

	/**
	 * Bars are at least 150 px wide even when the given width is smaller.
	 */
	private void drawMetrics(GuiGraphicsExtractor graphics, PlumanProgressionSnapshot snapshot, int x, int y, int width) {
		int metricWidth = Math.max(150, width);
		graphics.text(this.font, Component.translatable("gui.pluman.progression.global_trust", snapshot.globalTrust()), x, y, COMPLETE, false);
		bar(graphics, x, y + 12, metricWidth, snapshot.globalTrust(), COMPLETE);
		graphics.text(this.font, Component.translatable("gui.pluman.progression.global_anger", snapshot.globalAnger()), x, y + 23, ACTIVE, false);
		bar(graphics, x, y + 35, metricWidth, snapshot.globalAnger(), ACTIVE);
		graphics.text(this.font, Component.translatable("gui.pluman.progression.reputation", snapshot.playerReputation()), x, y + 47, TEXT, false);
		graphics.text(this.font, Component.translatable("gui.pluman.progression.region_stress", snapshot.regionalStress()), x, y + 59, TEXT, false);
		graphics.text(this.font, Component.translatable("gui.pluman.progression.weather", snapshot.weather()), x, y + 71, MUTED, false);
		graphics.text(this.font, Component.translatable("gui.pluman.progression.region", snapshot.dimension(), snapshot.regionX(), snapshot.regionZ()), x, y + 83, MUTED, false);
	}

	/**
	 * In compact mode, cards share the width as one row and show a ready line only for passed
	 * milestones. Otherwise each card takes the full width and stacks 24 px apart with its
	 * description.
	 */
	private void drawMilestones(GuiGraphicsExtractor graphics, PlumanProgressionSnapshot snapshot, int x, int y, int width, boolean compact) {
		int activeIndex = Math.max(0, STAGE_ORDER.indexOf(snapshot.stageId()));
		int cardWidth = compact ? milestoneCardWidth(width, MILESTONES.size()) : width;
		for (int i = 0; i < MILESTONES.size(); i++) {
			Milestone milestone = MILESTONES.get(i);
			int cardX = compact ? x + i * (cardWidth + 4) : x;
			int cardY = compact ? y : y + i * 24;
			int color = i < activeIndex ? COMPLETE : i == activeIndex ? ACTIVE : MUTED;
			graphics.fill(cardX, cardY, cardX + cardWidth, cardY + 22, PANEL_SOFT);
			graphics.outline(cardX, cardY, cardWidth, 22, color);
			graphics.item(milestone.icon(), cardX + 4, cardY + 3);
			graphics.text(this.font, trim(this.font, Component.translatable(milestone.titleKey()), cardWidth - 28), cardX + 24, cardY + 3, TEXT, false);
			if (compact) {
				if (i < activeIndex) {
					graphics.text(this.font, trim(this.font, Component.translatable("gui.pluman.progression.milestone.ready"), cardWidth - 28), cardX + 24, cardY + 12, COMPLETE, false);
				}
			} else {
				graphics.text(this.font, Component.translatable(milestone.descriptionKey()), cardX + 24, cardY + 12, MUTED, false);
			}
		}
	}

	/**
	 * Icon-only milestone row for the narrow status layout. A thin line under the icon stands in
	 * for the ready text on milestones already passed.
	 */
	private void drawCompactMilestones(GuiGraphicsExtractor graphics, PlumanProgressionSnapshot snapshot, int x, int y, int width) {
		int activeIndex = Math.max(0, STAGE_ORDER.indexOf(snapshot.stageId()));
		int cardWidth = milestoneCardWidth(width, MILESTONES.size());
		for (int i = 0; i < MILESTONES.size(); i++) {
			Milestone milestone = MILESTONES.get(i);
			int cardX = x + i * (cardWidth + 4);
			int color = i < activeIndex ? COMPLETE : i == activeIndex ? ACTIVE : MUTED;
			graphics.fill(cardX, y, cardX + cardWidth, y + 24, PANEL_SOFT);
			graphics.outline(cardX, y, cardWidth, 24, color);
			graphics.item(milestone.icon(), cardX + Math.max(4, (cardWidth - 16) / 2), y + 4);
			if (i < activeIndex) {
				graphics.fill(cardX + 4, y + 20, cardX + cardWidth - 4, y + 21, COMPLETE);
			}
		}
	}

	private void setTab(Tab tab) {
		this.activeTab = tab;
		updateNavigationButtons();
	}

	/**
	 * Marks the selection as player-chosen so drawGuide stops snapping it back to the current
	 * stage. The index floors at 0.
	 */
	private void previousChapter() {
		this.chapterSelectedByPlayer = true;
		this.selectedChapterIndex = Math.max(0, this.selectedChapterIndex - 1);
		updateNavigationButtons();
	}

	private void nextChapter() {
		this.chapterSelectedByPlayer = true;
		// The bound here is the full chapter list. drawGuide then clamps the index again to the
		// visible chapters.
		this.selectedChapterIndex = Math.min(PlumanProgressionGuide.chapters().size() - 1, this.selectedChapterIndex + 1);
		updateNavigationButtons();
	}

	/**
	 * A tab button is disabled while its tab is showing, which marks the selected tab. Chapter
	 * buttons are hidden on the status tab and disabled at either end of the chapter list. The
	 * null checks let this run before init has created the buttons.
	 */
	private void updateNavigationButtons() {
		if (this.guideTabButton != null) {
			this.guideTabButton.active = this.activeTab != Tab.GUIDE;
		}
		if (this.statusTabButton != null) {
			this.statusTabButton.active = this.activeTab != Tab.STATUS;
		}
		boolean guideActive = this.activeTab == Tab.GUIDE;
		if (this.previousChapterButton != null) {
			this.previousChapterButton.visible = guideActive;
			this.previousChapterButton.active = guideActive && this.selectedChapterIndex > 0;
		}
		if (this.nextChapterButton != null) {
			this.nextChapterButton.visible = guideActive;
			this.nextChapterButton.active = guideActive && this.selectedChapterIndex < PlumanProgressionGuide.chapters().size() - 1;
		}
	}

	/**
	 * Splits the width into count cards with 4 px gaps between them, never narrower than 38 px.
	 * For example, 592 px and 5 cards give (592 - 16) / 5 = 115 px.
	 */
	private static int milestoneCardWidth(int availableWidth, int count) {
		int totalGap = Math.max(0, count - 1) * 4;
		return Math.max(38, (availableWidth - totalGap) / count);
	}

	private void panel(GuiGraphicsExtractor graphics, int x, int y, int width, int height) {
		graphics.fill(x, y, x + width, y + height, PANEL);
		graphics.outline(x, y, width, height, BORDER);
	}

	/**
	 * Draws a 6 px track and fills it in proportion to value, clamped to 0..100. Width 150 and
	 * value 37 give round(55.5) = 56 px filled.
	 */
	private void bar(GuiGraphicsExtractor graphics, int x, int y, int width, int value, int color) {
		graphics.fill(x, y, x + width, y + 6, 0xAA2A1720);
		int filled = Math.max(0, Math.min(width, Math.round(width * Math.max(0, Math.min(100, value)) / 100.0F)));
		graphics.fill(x, y, x + filled, y + 6, color);
	}

	/**
	 * Screen width less 28 px, kept between 276 and 620 px.
	 */
	private int panelWidth() {
		return Math.min(620, Math.max(276, this.width - 28));
	}

	/**
	 * Screen height less 72 px, kept between 180 and 266 px.
	 */
	private int panelHeight() {
		return Math.min(266, Math.max(180, this.height - 72));
	}

	/**
	 * Centres the panel in the height left after reserving 28 px for the close button, and never
	 * starts higher than 10 px from the top.
	 */
	private int panelY(int panelHeight) {
		return Math.max(10, (this.height - panelHeight - 28) / 2);
	}

	private int revealColor(PlumanProgressionGuide.Reveal reveal) {
		return switch (reveal) {
			case COMPLETE -> COMPLETE;
			case CURRENT -> ACTIVE;
			case NEXT -> NEXT;
			case LATER -> LOCKED;
		};
	}

	private String revealKey(PlumanProgressionGuide.Reveal reveal) {
		return switch (reveal) {
			case COMPLETE -> "gui.pluman.progression.guide.state.complete";
			case CURRENT -> "gui.pluman.progression.guide.state.current";
			case NEXT -> "gui.pluman.progression.guide.state.next";
			case LATER -> "gui.pluman.progression.guide.state.later";
		};
	}

	/**
	 * Parses a snapshot stage id into the enum. Ids with no matching constant fall back to
	 * SURVIVOR, so the guide still has a stage to show.
	 */
	private PlumanProgressionStage stageFrom(String stageId) {
		try {
			return PlumanProgressionStage.valueOf(stageId);
		} catch (IllegalArgumentException exception) {
			return PlumanProgressionStage.SURVIVOR;
		}
	}

	/**
	 * Maps the item id strings used by guide chapters to stacks. Any id not listed yields
	 * ItemStack.EMPTY.
	 */
	private ItemStack itemStack(String itemId) {
		return switch (itemId) {
			case "pluman:living_flesh" -> new ItemStack(PlumanItems.LIVING_FLESH);
			case "pluman:flesh_planks" -> new ItemStack(PlumanItems.FLESH_PLANKS);
			case "pluman:rib_bone" -> new ItemStack(PlumanItems.RIB_BONE);
			case "pluman:tendon_rod" -> new ItemStack(PlumanItems.TENDON_ROD);
			case "pluman:cobblebone" -> new ItemStack(PlumanItems.COBBLEBONE);
			case "pluman:sap_vial" -> new ItemStack(PlumanItems.SAP_VIAL);
			case "pluman:marrow_shard" -> new ItemStack(PlumanItems.MARROW_SHARD);
			case "pluman:ore_nodule" -> new ItemStack(PlumanItems.ORE_NODULE);
			case "pluman:coal_clot" -> new ItemStack(PlumanItems.COAL_CLOT);
			case "pluman:raw_blood_iron" -> new ItemStack(PlumanItems.RAW_BLOOD_IRON);
			case "pluman:symbiotic_spore" -> new ItemStack(PlumanItems.SYMBIOTIC_SPORE);
			case "pluman:tissue_mouth" -> new ItemStack(PlumanItems.TISSUE_MOUTH);
			case "pluman:organ_loom" -> new ItemStack(PlumanItems.ORGAN_LOOM);
			case "pluman:nerve_thread" -> new ItemStack(PlumanItems.NERVE_THREAD);
			case "pluman:immune_resin" -> new ItemStack(PlumanItems.IMMUNE_RESIN);
			case "pluman:heart_seed" -> new ItemStack(PlumanItems.HEART_SEED);
			case "pluman:heart_anchor" -> new ItemStack(PlumanItems.HEART_ANCHOR);
			case "pluman:bile_gland" -> new ItemStack(PlumanItems.BILE_GLAND);
			case "pluman:synapse_lens" -> new ItemStack(PlumanItems.SYNAPSE_LENS);
			case "pluman:organ_core" -> new ItemStack(PlumanItems.ORGAN_CORE);
			case "pluman:living_pick" -> new ItemStack(PlumanItems.LIVING_PICK);
			case "pluman:diamond_cyst" -> new ItemStack(PlumanItems.DIAMOND_CYST);
			case "pluman:hardened_bile_scrap" -> new ItemStack(PlumanItems.HARDENED_BILE_SCRAP);
			case "pluman:heartbound_ingot" -> new ItemStack(PlumanItems.HEARTBOUND_INGOT);
			case "pluman:bile_gate" -> new ItemStack(PlumanItems.BILE_GATE);
			case "pluman:synapse_gate" -> new ItemStack(PlumanItems.SYNAPSE_GATE);
			case "minecraft:diamond" -> new ItemStack(Items.DIAMOND);
			case "minecraft:netherite_ingot" -> new ItemStack(Items.NETHERITE_INGOT);
			default -> ItemStack.EMPTY;
		};
	}

	private int clamp(int value, int min, int max) {
		return Math.max(min, Math.min(max, value));
	}

	private String trim(Font font, Component text, int maxWidth) {
		return trim(font, text.getString(), maxWidth);
	}

	/**
	 * Returns text unchanged if it fits. Otherwise it cuts the text to maxWidth less the width of
	 * the ellipsis and appends "...". The cut is never below 8 px, so for very small maxWidth the
	 * result can be wider than asked.
	 */
	private String trim(Font font, String text, int maxWidth) {
		if (font.width(text) <= maxWidth) {
			return text;
		}
		return font.plainSubstrByWidth(text, Math.max(8, maxWidth - font.width("..."))) + "...";
	}

	/**
	 * Which body the panel shows. It also decides which tab button is disabled and whether the
	 * chapter buttons are visible.
	 */
	private enum Tab {
		GUIDE,
		STATUS
	}

	private record Milestone(String id, ItemStack icon, String titleKey, String descriptionKey) {
	}
}
