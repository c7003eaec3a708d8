package beldenix.doa.wang.choi.ui.history

import beldenix.doa.wang.choi.data.model.Episode
import beldenix.doa.wang.choi.data.model.config.AppConfig
import beldenix.doa.wang.choi.ui.common.TitlePagedListAdapter

/** The watched episodes by title; a tap goes to the model's selectEpisodeEvent. */
class HistoryPagedListAdapter(model: HistoryPagerdViewModel, appConfig: AppConfig) :
    TitlePagedListAdapter<Episode>({ it.title }, { model.selectEpisodeEvent.value = it })
